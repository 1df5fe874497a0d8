/*
 * Lifecycle filter that passes only ON_RESUME events, and only while the screen's firstLoad is
 * true; every other case returns false.
 */
package app.billing.callbacks

import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionPrintSelectAccountScreen

class BillingPrintResumeFilter(private val screen: BillingTransactionPrintSelectAccountScreen) : (Lifecycle.Event) -> Boolean {
    override fun invoke(event: Lifecycle.Event) = event == Lifecycle.Event.ON_RESUME && screen.firstLoad
}
