/*
 * Shows an alert on the biometric terms screen from a string pair, with one positive action whose
 * label comes from LanguageStrings, and returns showAlert's result unchanged.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.profile.screen.BiometricTncScreen
import app.dialog.AlertAction
import app.dialog.AlertFactory

class BiometricTncDialogLauncher(
    private val screen: BiometricTncScreen
) : (Pair<String, String>) -> Any? {

    override fun invoke(content: Pair<String, String>): Any? {
        // The pair's first and second strings are passed in that order after the context.
        return AlertFactory.showAlert(
            screen.requireContext(),
            content.first,
            content.second,
            *arrayOf(
                AlertAction.PositiveAction(
                    LanguageStrings.getString(2131759112),
                    0
                )
            )
        )
    }
}
