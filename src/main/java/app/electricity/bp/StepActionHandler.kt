/*
 * Runs a side step chosen by index inside the request chains: indexes 1, 3 and 5 acquire the
 * overlay, and the rest read the value as an RxJava Notification and report any error code. Index
 * 0 and the else case release first; 2 and 4 release only when an error is present.
 */
package app.electricity.bp

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class StepActionHandler(private val viewModel: AddServiceViewModel, private val index: Int) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (index) {

            0 -> {
                // Here and in the other reading branches, the cast throws ClassCastException
                // unless upstream emits Notification values.
                val notification = value as Notification<*>
                viewModel.activityIndicator.release()
                notification.error?.apply {
                    getErrorCode(ErrorCodeEmitter(viewModel))
                }
            }
            1 -> {
                viewModel.activityIndicator.acquire()
            }

            2 -> {
                val notification = value as Notification<*>
                notification.error?.apply {
                    getErrorCode(LoadingErrorEmitter(viewModel))
                }
            }

            3 -> {
                viewModel.activityIndicator.acquire()
            }

            // SubmitBpAction uses 4, so on success the overlay stays held for
            // BpAddServiceResponseHandler.
            4 -> {
                val notification = value as Notification<*>
                notification.error?.apply {
                    getErrorCode(LoadingErrorForwarder(viewModel))
                }
            }
            5 -> {
                viewModel.activityIndicator.acquire()
            }
            else -> {
                val notification = value as Notification<*>
                viewModel.activityIndicator.release()
                notification.error?.apply {
                    getErrorCode(ErrorCodeForwarder(viewModel))
                }
            }
        }
    }
}
