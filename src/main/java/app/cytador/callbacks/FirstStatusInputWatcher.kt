/*
 * Checks the value typed for the passport, HKID or last-billed-amount method, shows the field's
 * error when it is invalid and visible, records the result in isAccountMode, and publishes the
 * text to firstStatusRelay once the lock is released.
 */
package app.cytador.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.common.utils.isFirstFourHKID
import com.belvavex.clp_revamp.modules.common.utils.isLastBilledAmount
import com.belvavex.clp_revamp.modules.common.utils.isPassportNumber
import com.belvavex.clp_revamp.modules.eeus.screen.EeusLandingScreen

class FirstStatusInputWatcher(
    private val screen: EeusLandingScreen
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val binding = screen.binding
        val input = s.toString()

        val valid = when (screen.verificationMethod) {
            "lastBilledAmount" -> {
                input.isNotEmpty() && input.isLastBilledAmount()
            }

            "passport" -> s.toString().isNotEmpty() && s.toString().isPassportNumber()
            "hkid" -> s.toString().isNotEmpty() && s.toString().isFirstFourHKID()
            else -> s.toString().isNotEmpty()
        }

        binding.llError.visibility = View.GONE
        binding.firstStatusErr.visibility =
            if (!valid && binding.llFirstStatusLayout.visibility == View.VISIBLE)
                View.VISIBLE
            else View.GONE
        screen.isAccountMode = valid
        // Skipping while locked keeps a restored value from being echoed back into the relay; a
        // hidden field also publishes nothing.
        if (screen.isSelectionLocked
            || binding.firstStatusEt.visibility != View.VISIBLE
        ) return

        screen.eeusViewModel.relays.firstStatusRelay.accept(input)
    }
}
