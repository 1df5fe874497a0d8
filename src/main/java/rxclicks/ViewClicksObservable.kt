package rxclicks

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

/** The clicks of a view (RxBinding's click observable under the name the screens call). */
fun ViewClicksObservable(view: View): Observable<Unit> = view.clicks()
