/*
 * Sends a billing-date response to the parent's success or error relay, depending on its code.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.GetBillingDateResponse

class BillingDateResponseHandler(private val parent: ChangeBillDateViewModel) :
    (GetBillingDateResponse) -> Unit {
    override fun invoke(response: GetBillingDateResponse) {

        // Only code 200 counts as success, and a 200 with null data emits nothing.
        if(response.code != null && response.code == 200) {
            response.data?.let { parent.output.onSuccess.accept(it) }
        } else {
            // A null code reaches onError as the text "null".
            parent.output.onError.accept(response.code.toString())
        }
    }
}
