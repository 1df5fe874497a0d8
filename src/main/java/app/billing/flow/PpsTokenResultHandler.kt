/*
 * Turns a PPS token result Notification into an error code on owner.output.errorCode. A failed
 * response reports its own code, and a stream error is resolved through getErrorCode.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.PPSRetrieveTokenResponse
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class PpsTokenResultHandler(private val owner: PpsPaymentViewModel) : (Notification<PPSRetrieveTokenResponse>) -> Unit {
    override fun invoke(notification: Notification<PPSRetrieveTokenResponse>) {
        if (notification != null) {
            val value = notification.value
            // A response counts as failed only when neither the code nor the result code reports success
            val bad = if (value != null && value.code != 200 && value.data?.resCode != "0000") {
                notification
            } else null
            if (bad != null) {
                // A null code also counts as not 200 and is sent as the text "null". For example,
                // code 500 with no data sends "500".
                owner.output.errorCode.accept(notification.value?.code.toString())
                return
            }
        }
        val err = notification.error
        if (err != null) {
            err.getErrorCode(ErrorCodeConsumer2(owner))
        }
    }
}
