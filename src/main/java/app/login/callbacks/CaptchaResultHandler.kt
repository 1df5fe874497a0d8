/*
 * Whenever it is invoked, shows a one-button alert with the localized captcha login error,
 * whatever pair it receives.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import app.dialog.AlertAction
import app.dialog.AlertFactory
import kotlin.jvm.internal.Lambda

class CaptchaResultHandler(
    val screen: LoginAndRegisterLandingScreen,
) : Lambda<Any?>(1), Function1<Pair<Unit, String>, Any?> {

    /**
     * There is no title (null), and showAlert's result is returned as Any?. The OK action is built
     * with 0 as its second argument.
     */
    override fun invoke(pair: Pair<Unit, String>): Any? = AlertFactory.showAlert(
        screen.requireContext(),
        null,
        LanguageStrings.getString(R.string.captcha_login_error),
        *arrayOf<AlertAction>(AlertAction.PositiveAction(LanguageStrings.getString(R.string.global_ok_button_title), 0)),
    )
}
