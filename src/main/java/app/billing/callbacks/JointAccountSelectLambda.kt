/*
 * Handles a pick in the account type list: logs the item, clears both joint fields on a change,
 * stores the type, shows joint content unless index is 0, and rechecks submit.
 */
package app.billing.callbacks

import android.view.View
import analytics.event.BillingEventSender
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen
import app.billing.binding.AutoPaySetupBinding as LayoutVariantBinding

class JointAccountSelectLambda(private val screen: AutoPaySetupScreen) : Function4<Int, String?, Int, String, Unit> {
    override fun invoke(position: Int, label: String?, index: Int, newItem: String) {
        BillingEventSender.sendEvent("QALYCP", eventLabel = newItem)
        // Compared before the assignment below, so the fields are cleared only on a real change;
        // picking the same type again keeps what was typed.
        if (screen.selectedAccountType != newItem) {
            (screen.binding.jointSection as LayoutVariantBinding).valueView.setText("")
            (screen.binding.jointSection as LayoutVariantBinding).toggleView.setText("")
        }
        screen.selectedAccountType = newItem
        (screen.binding.jointSection as LayoutVariantBinding).contentLayout.visibility = if (index == 0) View.GONE else View.VISIBLE
        screen.updateSubmitState()
        screen.viewModel.accountTypeIndex = index
    }
}
