/*
 * Function object that shows an untitled alert with the localized timeout message and a single OK
 * positive action, and returns the result of that call.
 */
package app.login.callbacks

import app.dialog.AlertAction
import app.dialog.AlertFactory
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen

class LandingDialogFunction(private val screen: LoginAndRegisterLandingScreen) : (Any?) -> Any? {
    /**
     * A null or non-Pair argument throws before any alert shows; the Pair's contents are never
     * read.
     */
    override fun invoke(p1: Any?) = run { p1 as Pair<*, *>; AlertFactory.showAlert(
        context = screen.requireContext(),
        title = null,
        message = LanguageStrings.getString(R.string.app_timeout_message),
        actions = *arrayOf(AlertAction.PositiveAction(LanguageStrings.getString(R.string.app_ok), 0))
    ) }
}
