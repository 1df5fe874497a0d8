/*
 * Shows a one-button alert for a Boolean outcome, choosing the message by success or failure, and
 * does nothing else. Non-Boolean input makes the cast throw.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.profile.screen.ManageAccountsScreen
import app.dialog.AlertAction
import app.dialog.AlertFactory

class ManageAccountsToastHandler(
    private val screen: ManageAccountsScreen,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val isSuccess = p1 as Boolean
        if (isSuccess) {
            AlertFactory.showAlert(
                context = screen.requireContext(),
                title = null,
                message = LanguageStrings.getString(2131759509),
                AlertAction.NeutralAction(LanguageStrings.getString(2131759111), 0),
            ).subscribe()

        } else {
            // As in the success branch, the alert's result is subscribed to and discarded.
            AlertFactory.showAlert(
                context = screen.requireContext(),
                title = null,
                message = LanguageStrings.getString(2131759508),
                AlertAction.NeutralAction(LanguageStrings.getString(2131759111), 0),
            ).subscribe()
        }
        return Unit
    }
}
