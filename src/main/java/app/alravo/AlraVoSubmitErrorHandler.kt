/*
 * Reports a failed submit on the view model's error relay. A response whose code is not 200 sends
 * its message, or an empty string, and stops there; otherwise any carried throwable sends its
 * message.
 */
package app.alravo

import com.belvavex.clp_revamp.modules.alravo.models.AlraVoSubmitResponse
import io.reactivex.Notification

class AlraVoSubmitErrorHandler(private val controller: MoveInSummaryViewModel) : Function1<Notification<AlraVoSubmitResponse>, Unit> {
    override fun invoke(ntf: Notification<AlraVoSubmitResponse>) {
        val result = ntf.value
        if (result != null && result.code != 200) {
            controller.output.errorRelay.accept(result.message ?: "")
            return
        }
        val error = ntf.error
        if (error != null) {
            controller.output.errorRelay.accept(error.message.orEmpty())
        }
    }
}
