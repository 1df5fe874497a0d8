/*
 * Applies a chosen first-status input type. With no type it hides the input block and shows the
 * general error; otherwise it shows the block and sets the label, error text and length limit for
 * the type. While the selection lock is set, the type is neither published to inputRelay nor
 * written to verificationMethod, so the stored selection survives the restore; labels and filters
 * still change.
 */
package app.cytador.callbacks

import android.text.InputFilter
import android.view.View
import app.analytics.StyleUtils
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.eeus.screen.EeusLandingScreen

class InputTypeChangeHandler(private val screen: EeusLandingScreen) : (String?) -> Unit {
    override fun invoke(type: String?) {
        val binding = screen.binding

        if (type.isNullOrEmpty()) {
            binding.llFirstStatusLayout.visibility = View.GONE
            binding.llError.visibility = View.VISIBLE
            return
        }

        if (!screen.isSelectionLocked) {
            screen.eeusViewModel.relays.inputRelay.accept(type)
        }
        // An unrecognised type still shows the block but leaves labels, filters and
        // verificationMethod untouched.
        binding.llFirstStatusLayout.visibility = View.VISIBLE

        val maxLength = screen.maxLength

        when (type) {
            "passport" -> {
                screen.verificationMethod =
                    if (!screen.isSelectionLocked) "passport" else screen.verificationMethod
                StyleUtils.setTextWithPrefix(2131757172, "*", binding.labelOne)
                binding.firstStatusErr.text = LanguageStrings.text(2131757173)
                // Assigning filters replaces the whole array, so any filter set earlier on the
                // field is dropped.
                binding.firstStatusEt.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(maxLength)
                )
            }

            "hkid" -> {
                screen.verificationMethod =
                    if (!screen.isSelectionLocked) "hkid" else screen.verificationMethod
                binding.labelOne.text = LanguageStrings.text(2131757109)
                binding.firstStatusErr.text = LanguageStrings.text(2131757109)
                // HKID is limited by codeLength rather than maxLength.
                binding.firstStatusEt.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(screen.codeLength)
                )
            }

            "lastBilledAmount" -> {
                screen.verificationMethod =
                    if (!screen.isSelectionLocked) "lastBilledAmount" else screen.verificationMethod
                StyleUtils.setTextWithPrefix(
                    2131757157,
                    "*",
                    binding.labelOne
                )
                binding.firstStatusErr.text =
                    LanguageStrings.text(2131757158)
                binding.firstStatusEt.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(maxLength)
                )
            }
        }
    }
}
