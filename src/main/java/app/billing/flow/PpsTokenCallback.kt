/*
 * Turns a retrieved payment token into a payment deep link and hands it to onResult along with the
 * reference number. A response with a non-200 code instead sends its code as text to errorSignal
 * and stops.
 */
package app.billing.flow

import app.billing.callbacks.PpsPaymentLinkHandler
import com.belvavex.clp_revamp.modules.billing.models.PPSRetrieveTokenResponse
import kotlin.jvm.internal.Ref

class PpsTokenCallback(
    private val parent: PpsPaymentViewModel,
    private val referenceNo: Ref.ObjectRef<String>,
    private val onResult: (String, String) -> Unit
) : Function1<io.reactivex.Notification<PPSRetrieveTokenResponse>, Unit> {

    override fun invoke(notification: io.reactivex.Notification<PPSRetrieveTokenResponse>) {
        // The token stream is materialized: errors are read by PpsTokenResultHandler, completion carries no response.
        val response = notification.value ?: return
        if (response != null && response.code != 200) {
            parent.output.errorSignal.accept(response.code.toString())
            return
        }

        val token = response!!.data.uniqueToken
        // The reference is read from the shared holder at call time, so whatever was stored there
        // before the token arrived is used.
        val ref = referenceNo.element
        val deeplink = "ppsmobilehk://payment/request?uniquetoken=$token&merchantid=YOUR_MERCHANT_ID&referenceno=$ref&callbackurl=sampleapp://deeplink.example/callback?section=pps"
        onResult(deeplink, ref.toString())
    }
}
