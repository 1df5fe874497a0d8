/*
 * Validates the contact value typed for the email, mobile or landline method, refreshes the
 * required-field label and error text for that method, and stores the result in the screen's
 * isAccountMode. The raw text is also published to firstStatusRelay when a method list is loaded,
 * the screen is unlocked and the selection layout is visible. AccountNumberWatcher reads that same
 * relay back when restoring input.
 */
package app.cytador.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.analytics.StyleUtils
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.common.utils.isValidLandline
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile
import com.belvavex.clp_revamp.modules.eeus.screen.EeusLandingScreen

class ContactInputWatcher(
    private val screen: EeusLandingScreen
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val binding = screen.binding
        val input = s.toString()

        binding.llError.visibility = View.GONE
        // Any other method matches no branch, so the label, error and isAccountMode keep their
        // previous state.
        when (screen.verificationMethod) {
            "email" -> {
                val valid = input.isNotEmpty() && isEmail(input)
                StyleUtils.setTextWithPrefix(
                    2131757127,
                    "*",
                    binding.labelThree
                )
                binding.inputTypeAddressErr.text =
                    LanguageStrings.text(2131757142)
                // The error appears only for invalid input while the selection layout is shown; an
                // empty string counts as invalid, so clearing the field shows it.
                binding.inputTypeAddressErr.visibility =
                    if (!valid && binding.llSelectLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                screen.isAccountMode = valid
            }

            "mobile" -> {
                // Only the isValid flag of the returned result is read.
                val phoneResult = isValidMobile(input, false)
                val valid = phoneResult.isValid
                StyleUtils.setTextWithPrefix(
                    2131757159,
                    "*",
                    binding.labelThree
                )
                binding.inputTypeAddressErr.text =
                    LanguageStrings.text(2131757160)
                binding.inputTypeAddressErr.visibility =
                    if (!valid && binding.llSelectLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                screen.isAccountMode = valid
            }

            "landline" -> {
                val phoneResult = isValidLandline(input, false)
                val valid = phoneResult.isValid
                StyleUtils.setTextWithPrefix(
                    2131757155,
                    "*",
                    binding.labelThree
                )
                binding.inputTypeAddressErr.text =
                    LanguageStrings.text(2131757156)
                binding.inputTypeAddressErr.visibility =
                    if (!valid && binding.llSelectLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                screen.isAccountMode = valid
            }
        }
        val methods =
            screen.eeusViewModel.relays.methodsRelay.value as Collection<String>?

        if (!methods.isNullOrEmpty()
            && !screen.isSelectionLocked
            && binding.llSelectLayout.visibility == View.VISIBLE
        ) {
            screen.eeusViewModel.relays.firstStatusRelay.accept(input)
        }
    }
}
