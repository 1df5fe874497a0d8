/*
 * Builds an Observable that shows a standard alert on each subscription and emits the value of
 * whichever button the user presses. Nothing appears until something subscribes.
 */
package app.dialog

import android.content.Context
import io.reactivex.Observable

class AlertFactory {
    companion object {
        fun showAlert(
            context: Context,
            title: String?,
            message: String?,
            vararg actions: AlertAction
        ): Observable<Any> =
            Observable.create(
                DialogSubscriber(
                    context,
                    title,
                    message,
                    actions,
                    DialogSubscriber.KIND_ALERT
                )
            )
    }
}
