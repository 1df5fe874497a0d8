package app.login.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import app.dialog.AlertAction
import app.dialog.AlertFactory

/**
 * [LoginAndRegisterLandingScreen]'s second alert lambda — opens the same alert with a message
 * and a single positive action.
 */
class LandingDialogRetryLambda(val screen: LoginAndRegisterLandingScreen) :
    Function1<Pair<*, *>, Any> {
    /**
     * The pair argument is ignored. This shows the same fixed alert as LandingDialogLambda: no
     * title and one positive action.
     */
    override fun invoke(p1: Pair<*, *>): Any = AlertFactory.showAlert(
        context = screen.requireContext(),
        title = null,
        message = LanguageStrings.getString(2131755776),
        actions = *arrayOf<AlertAction>(
            AlertAction.PositiveAction(LanguageStrings.getString(2131759111), 0)
        )
    )
}
