package app.alravo

import com.belvavex.clp_revamp.modules.moveout.models.MoveOutSubmitResponse
import io.reactivex.Notification

/**
 * Reports a failed move-out submission: the message of a response whose
 * code is not 200, or the message of the error, goes to the output error relay.
 */
class MoveOutSubmitErrorHandler(
    private val owner: MoveInSummaryViewModel,
) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        // Unchecked cast, so input that is not a Notification throws.
        val notification = input as Notification<MoveOutSubmitResponse>
        if (notification.value != null) {
            val response = notification.value
            // A 200 value returns without reporting. A non-200 value reports its message, or an
            // empty string, and skips the error check.
            if (response == null || response.code != 200) {
                owner.output.errorRelay.accept(
                    notification.value?.message.orEmpty(),
                )
                return
            }
        }
        // Reached only without a value or after a 200 value. A missing error message is sent as "".
        if (notification.error != null) {
            owner.output.errorRelay.accept(notification.error?.message.orEmpty())
        }
    }
}
