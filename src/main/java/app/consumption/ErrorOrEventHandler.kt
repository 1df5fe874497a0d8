/*
 * Chooses an action by kind. Kind 0 starts the activity indicator and kind 1 stops it. For kind 2
 * and every other kind, a notification's error goes to getErrorCode together with a handler built
 * from the presenter and that notification. Kind 2 uses ErrorConsumerU and tolerates null data.
 * Other kinds use WelcomeGuideThreeHandler, and their cast fails if data is null or not a
 * Notification.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class ErrorOrEventHandler(
    private val presenter: SavingViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (this.kind) {
            0 -> presenter.activityIndicator.start()
            1 -> presenter.activityIndicator.stop()
            2 -> (data as Notification<*>?)?.let { notification ->
                notification.error?.let { throwable ->
                    throwable.getErrorCode(
                        ErrorConsumerU(presenter, notification)
                    )
                }
            }
            else -> (data as Notification<*>).let { notification ->
                notification.error?.let { throwable ->
                    throwable.getErrorCode(
                        WelcomeGuideThreeHandler(presenter, notification)
                    )
                }
            }
        }
    }
}
