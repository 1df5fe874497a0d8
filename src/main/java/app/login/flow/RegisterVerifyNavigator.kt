/*
 * Each time it is invoked, it sends the owner's router to the register-account-verify route.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class RegisterVerifyNavigator(
    private val owner: BiometricLoginViewModel
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        owner.router.navigateTo(MainRoute.RegisterAccountVerify())
    }
}
