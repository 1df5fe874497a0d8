package rxwidget

import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable

/** A text field's text: the current text on subscription, then every change (RxBinding textChanges()). */
fun TextChangesObservable(view: TextView): Observable<CharSequence> = view.textChanges()
