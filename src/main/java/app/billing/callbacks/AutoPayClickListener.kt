/*
 * Handles taps on the auto-pay setup screen, with kind choosing the action when the listener is
 * built. Kind 0 goes back by popping the screen's router. Kind 1 unlocks the contact form, and any
 * other kind unlocks the bank form, by enabling its inputs and giving each the same background
 * resource.
 */
package app.billing.callbacks

import android.view.View
import android.widget.EditText

import app.billing.binding.AutoPaySetupBinding.ContactInfoLayout as FormViewBinding2
import app.billing.binding.AutoPaySetupBinding.BankInfoLayout as ScreenVariantBinding

import com.belvavex.clp_revamp.modules.billing.screen.SetupAutoPaySubScreen
import com.skydoves.powerspinner.PowerSpinnerView

class AutoPayClickListener(
    private val isFlag: SetupAutoPaySubScreen,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> isFlag.router.pop()

            1 -> {
                // Kind 1 expects holder.formBinding to hold the contact layout; any other binding
                // type makes this cast throw.
                val binding = isFlag.holder.formBinding as FormViewBinding2
                (binding.field as EditText).isEnabled = true
                (binding.input as EditText).isEnabled = true
                (binding.field as EditText).setBackgroundResource(2131231400)
                (binding.input as EditText).setBackgroundResource(2131231400)
            }

            else -> {
                // Every kind other than 0 and 1 lands here, so holder.screenBinding must hold the
                // bank layout for those listeners.
                val binding = isFlag.holder.screenBinding as ScreenVariantBinding
                (binding.seventhView as PowerSpinnerView).isEnabled = true
                (binding.seventhView as PowerSpinnerView).setBackgroundResource(2131231400)
                (binding.secondView as EditText).isEnabled = true
                (binding.secondView as EditText).setBackgroundResource(2131231400)
                (binding.firstView as EditText).isEnabled = true
                (binding.firstView as EditText).setBackgroundResource(2131231400)
            }
        }
    }
}
