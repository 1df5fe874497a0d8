/*
 * Ignores the error code and message, dismisses the current screen, then opens social login with
 * true.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class SocialLoginNavigator(private val model: BiometricLoginViewModel) : (String, String?) -> Unit {
    override fun invoke(code: String, message: String?) {
        model.router.navigateToAll(MainRoute.`Dismiss`(), MainRoute.`SocialLogin`(true))
    }
}
