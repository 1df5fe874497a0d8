package rxtext

import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable

/** The text changes of a field, starting with its current text (RxBinding's textChanges). */
fun TextChangesObservable(view: TextView): Observable<CharSequence> = view.textChanges()
