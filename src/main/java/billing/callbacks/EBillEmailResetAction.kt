package billing.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.billing.components.AddEBillEmailView

/**
 * Reset action for AddEBillEmailView. Only kind 0 changes the view; every other kind does nothing.
 */
class EBillEmailResetAction(
    private val v: AddEBillEmailView,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Enable both controls again and hide the "no add more" tip.
                v.binding.addButton.isEnabled = true
                v.binding.emailInput.isEnabled = true
                v.binding.noAddMoreTip.visibility = View.GONE
            }
            else -> {
                // Nothing to do for this kind.
                Unit
            }
        }
    }
}
