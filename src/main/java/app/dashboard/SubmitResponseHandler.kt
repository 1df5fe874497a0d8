/*
 * Handles a materialized submit result: a response whose code isn't 200 is published with its
 * message, a failure is turned into a code through ErrorCodeHandler, and the progress overlay is
 * then released.
 */
package app.dashboard

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.fit.models.FITSubmitResponse
import io.reactivex.Notification

class SubmitResponseHandler(private val viewModel: RenewableViewModel) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val notification = it as Notification<*>

        when {
            // A null code also counts as not 200; a 200 response publishes nothing here.
            notification.value != null && (notification.value as FITSubmitResponse?)?.code != 200 -> {
                viewModel.output.submitResult.accept(
                        Pair((notification.value as FITSubmitResponse?)?.code, (notification.value as FITSubmitResponse?)?.message ?: "")
                )
            }

            notification.error != null -> notification.error?.getErrorCode(ErrorCodeHandler(viewModel))
        }
        viewModel.activityIndicator.release()
    }

}
