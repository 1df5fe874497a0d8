/*
 * Handles taps on a link in styled text, with the action chosen by kind. Kind 0 pushes Unit into a
 * projected card's disclaimerTap; any other kind sends a learnBillWarning trigger event through an
 * ElecBillScreen's view model.
 */
package app.consumption.components

import android.text.style.ClickableSpan
import android.view.View
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionProjectedCardView
import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen
import com.belvavex.clp_revamp.modules.login.models.TriggerEventCommonModel

class ClickableLinkSpan(
    private val target: Any,
    private val kind: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (kind) {
            // target must be that card for kind 0 and an ElecBillScreen otherwise, or the cast
            // throws ClassCastException.
            0 -> { (target as ConsumptionProjectedCardView).disclaimerTap.accept(Unit); return }
            else -> {
                val vm = (target as ElecBillScreen).viewModel
                vm.sendTriggerEvent(
                    TriggerEventCommonModel(
                        "learnBillWarning", null
                    )
                )
                return
            }
        }
    }
}
