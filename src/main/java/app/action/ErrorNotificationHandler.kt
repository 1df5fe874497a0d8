/*
 * Forwards the error of an error notification to the presenter's error relay and ignores all other
 * notifications.
 */
package app.action

import io.reactivex.Notification

class ErrorNotificationHandler(private val owner: HomePresenter) : Function1<Notification<*>, Unit> {
    override fun invoke(p1 : Notification<*>) {
        p1.error?.let { owner.subjects.errorsPublish.accept(it) }
    }
}
