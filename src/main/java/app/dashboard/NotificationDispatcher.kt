package app.dashboard

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

// Modes 0 and 1 forward the error code of a failed notification; any other mode hides the progress indicator.
class NotificationDispatcher(
    val presenter: FitTrackingInteractor,
    val mode: Int
) : Function1<Any, Unit> {
    /**
     * In modes 0 and 1 the argument must be a Notification, or the cast throws.
     */
    override fun invoke(notification: Any) {
        when (mode) {
            // Notifications without an error are skipped; the code from getErrorCode's callback
            // goes to showErrorHandler.
            0 -> (notification as Notification<*>).error?.let { error ->
                getErrorCode(error) { code, _ ->
                    presenter.output.showErrorHandler.accept(code)
                }
            }
            // Same handling as mode 0.
            1 -> (notification as Notification<*>).error?.let { error ->
                getErrorCode(error) { code, _ ->
                    presenter.output.showErrorHandler.accept(code)
                }
            }
            else -> presenter.activityIndicator.release()
        }
    }
}
