/*
 * Shows a one-button alert about account extension each time it is invoked, and ignores its
 * Boolean argument. The title, description and button label are all looked up through
 * LanguageStrings.
 */
package app.profile.callbacks

import app.dialog.AlertAction
import app.dialog.AlertFactory
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.profile.screen.AddAccountScreen

class AddAccountDialogAction(private val screen: AddAccountScreen) : Function1<Boolean, Any> {
    /**
     * The result is whatever AlertFactory.showAlert returns, and the only action supplied is one
     * NegativeAction whose second argument is 0.
     */
    override fun invoke(p1: Boolean) = AlertFactory.showAlert(
        screen.requireContext(), LanguageStrings.getString(R.string.dialog_title_account_extension),
        LanguageStrings.getString(R.string.dialog_desc_account_extension),
        actions = arrayOf<AlertAction>(
            AlertAction.NegativeAction(
                LanguageStrings.getString(R.string.ok), 0
            )
        )
    )
}
