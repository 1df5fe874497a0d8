package rxtext

import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable

/** The text changes of a field, starting with its current text (RxBinding's textChanges). */
fun TextChangesObservable(view: TextView): Observable<CharSequence> = view.textChanges()

/** The text changes of an input's field, one holder per change. */
fun TextFieldObservable(field: android.widget.EditText): Observable<app.textinput.TextFieldHolder> =
    app.textinput.TextFieldEvents.textChanges(field, "", field)
