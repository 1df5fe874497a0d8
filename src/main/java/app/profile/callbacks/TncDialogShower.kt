/*
 * Shows an alert on the biometric terms screen by passing the pair's two strings to
 * AlertFactory.showAlert with a single positive action, then returns whatever the factory returns.
 */
package app.profile.callbacks

import app.dialog.AlertAction
import app.dialog.AlertFactory
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.profile.screen.BiometricTncScreen

class TncDialogShower(
    private val screen: BiometricTncScreen
) : (Pair<String, String>) -> Any? {

    override fun invoke(pair: Pair<String, String>): Any? {
        // requireContext throws when the screen has no context, so this must run while the screen
        // is attached.
        val ctx = screen.requireContext()
        return AlertFactory.showAlert(
            ctx,
            pair.first,
            pair.second,
            AlertAction.PositiveAction(LanguageStrings.get(2131759112), 0)
        )
    }
}
