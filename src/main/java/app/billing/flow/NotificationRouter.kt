package app.billing.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

/**
 * Starts or stops the owner's activity indicator, or forwards the error of a
 * notification to the owner's output, depending on [method].
 */
class NotificationRouter(val owner: TncDownloadViewModel, val method: Int) :
    (Any?) -> Unit {

    companion object {
        const val START: Int = 0
        const val STOP: Int = 1
    }

    override fun invoke(p1: Any?)
    {
        // START and STOP ignore the argument; any other method value treats it as a notification.
        when(method)
        {
            START -> owner.activityIndicator.acquire()
            STOP -> owner.activityIndicator.release()
            else -> {
                // A non-null argument that is not a Notification makes this cast throw.
                val notification = p1 as Notification<*>?

                if (notification != null) {
                    val error = notification.error

                    // Only error notifications carry an error; next and complete ones are ignored.
                    if (error != null) {
                        getErrorCode(error, ErrorForwarder(owner, notification))
                    }
                }
            }
        }
    }
}
