package rxviews

import android.widget.CompoundButton
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.Observable
import io.reactivex.Observer

/** A check box's checked state: the current state on subscription, then every change (RxBinding checkedChanges()). */
class CheckBoxObservable(private val view: CompoundButton) : Observable<Boolean>() {
    override fun subscribeActual(observer: Observer<in Boolean>) {
        view.checkedChanges().subscribe(observer)
    }
}
