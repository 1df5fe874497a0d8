/*
 * Reacts to edits of the account number by handing the text to the screen's shared input-state
 * logic. While the screen's selection lock is set, it also refills the verification field chosen
 * by verificationMethod from the value held in firstStatusRelay. The lock makes this restore
 * happen on the first edit only; after that the watcher just forwards text.
 */
package app.cytador.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.common.orZero
import com.belvavex.clp_revamp.modules.eeus.screen.EeusLandingScreen

class AccountNumberWatcher(
    private val screen: EeusLandingScreen
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val binding = screen.binding

        screen.applyInputState(binding.accountNumber, s.toString(), true)
        if (!screen.isSelectionLocked) return

        // Restore the stored verification input once, then release the lock
        binding.llError.visibility = View.GONE
        // A relay with no value restores an empty field.
        val value = screen.eeusViewModel.relays.firstStatusRelay.value ?: ""
        when (screen.verificationMethod) {
            "hkid", "passport", "lastBilledAmount" -> {
                binding.llSelectLayout.visibility = View.GONE
                binding.firstStatusErr.visibility = View.GONE
                binding.llFirstStatusLayout.visibility = View.VISIBLE
                binding.firstStatusEt.setText(value)
            }

            "email", "mobile", "landline" -> {
                val methods =
                    screen.eeusViewModel.relays.methodsRelay.value
                binding.llVerficationMethodLayout.visibility =
                    if (methods?.size.orZero() > 1) View.VISIBLE else View.GONE
                binding.llSelectLayout.visibility = View.VISIBLE
                binding.inputTypeAddressErr.visibility = View.GONE
                binding.llFirstStatusLayout.visibility = View.GONE
                binding.phoneEdit.setText(value)
            }
        }
        // The lock is cleared last, so any watcher fired by the setText calls above still sees it
        // set.
        binding.saveButton.isEnabled = true
        screen.isSelectionLocked = false
    }
}
