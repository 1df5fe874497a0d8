/*
 * Wraps a SignAlertSubscriber in an Observable. The alert is built and shown only when something
 * subscribes, and again for each new subscription.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class SignAlertFactory {

    companion object {

        fun create(activity: FragmentActivity, showClose: Boolean?, title: String?, message: String?, actions: Array<out AlertAction>): Observable<Int?> {

            return Observable.create(SignAlertSubscriber(activity, showClose, title, message, actions))
        }
    }

}
