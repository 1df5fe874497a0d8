/*
 * Receives the PPS payment link and reference number, records the transaction under keys scoped to
 * the screen's CA number, then opens the link.
 */
package app.billing.callbacks

import android.content.Intent
import android.net.Uri
import com.belvavex.clp_revamp.modules.billing.screen.BillingPayBillScreen
import kotlin.jvm.internal.Ref

class PpsPaymentLinkHandler(
    private val billingScreen: BillingPayBillScreen,
    private val intentRef: Ref.ObjectRef<Intent>
) : (String, String) -> Unit {

    override fun invoke(link: String, referenceNo: String) {
        val screen = billingScreen
        val caNumber = screen.caNumber
        // The timestamp, reference number and category are each written before the launch, under a
        // key built from its name and the CA number.
        screen.keychainLazy.value.putPreference(
            System.currentTimeMillis(),
            PrefKeys.accountKey("PPS_TRANSACTION_TIMESTAMP", caNumber)
        )
        screen.keychainLazy.value.putPreference(
            referenceNo,
            PrefKeys.accountKey("PPS_TRANSACTION_REFERENCE_NO", caNumber)
        )
        screen.keychainLazy.value.putPreference(
            screen.category,
            PrefKeys.accountKey("PPS_TRANSACTION_CA_CATEGORY", caNumber)
        )
        intentRef.element?.data = Uri.parse(link)
        // Uses the intent shared with PaymentAppLauncher; if the screen has no activity attached,
        // nothing is started.
        screen.activity?.startActivity(intentRef.element)
    }
}
