/*
 * Handles a pick from the verification-method list: it shows the selection layout for any position
 * above zero, clears the phone field and its error, and applies the chosen method.
 */
package app.cytador.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.eeus.screen.EeusLandingScreen

class SelectItemHandler(
    private val screen: EeusLandingScreen
) : (Int, String?, Int, String) -> Unit {
    override fun invoke(
        id: Int,
        text: String?,
        position: Int,
        item: String
    ) {
        val binding = screen.binding
        binding.llSelectLayout.visibility = if (position > 0) View.VISIBLE else View.GONE
        binding.phoneEdit.text.clear()
        binding.inputTypeAddressErr.visibility = View.GONE
        screen.selectVerificationMethod(item)
        // Runs after selectVerificationMethod, so the relay receives the updated method.
        screen.eeusViewModel.relays.inputRelay.accept(screen.verificationMethod)
        screen.eeusViewModel.selectedIndex.value = position
    }
}
