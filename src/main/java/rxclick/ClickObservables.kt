package rxclick

import android.view.View
import io.reactivex.Observable
import rx.view.ViewClickObservable

/** A button's clicks, named for the analytics as UiHelpers.wrapButton does. */
object ClickObservables {
    fun clicks(prev: View, name: String, view: View): Observable<Unit> = ViewClickObservable(view)
}
