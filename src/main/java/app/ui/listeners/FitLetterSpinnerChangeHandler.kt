/*
 * Keeps the two letter filters exclusive. A choice in one spinner is stored, and the other
 * spinner's hint, text and stored selection go back to its all-entries label. Kind 0 serves the
 * first spinner and any other kind serves the second.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.fit.screens.FitLetterScreen

class FitLetterSpinnerChangeHandler(
    private val screen: FitLetterScreen,
    private val kind: Int,
) : Function4<Int, Any?, Int, Any?, Unit> {
    override fun invoke(
        oldIndex: Int,
        oldItem: Any?,
        newIndex: Int,
        newItem: Any?,
    ) {
        when (kind) {
            0 -> {
                // newItem must be a String; a null or any other value makes this cast throw.
                screen.firstSelection = (newItem as String)
                screen.binding.secondSpinner.hint = LanguageStrings.getString(R.string.all_locationss)
                screen.binding.secondSpinner.text = LanguageStrings.getString(R.string.all_locationss)
                screen.secondSelection = LanguageStrings.getString(R.string.all_locationss)
            }
            else -> {
                screen.secondSelection = (newItem as String)
                screen.binding.firstSpinner.hint = LanguageStrings.getString(R.string.all_applicationss)
                screen.binding.firstSpinner.text = LanguageStrings.getString(R.string.all_applicationss)
                screen.firstSelection = LanguageStrings.getString(R.string.all_applicationss)
            }
        }
    }
}
