/*
 * Result callback for the biometric terms screen: it clears the global AppFlags.enabled flag, then
 * opens the first welcome-guide page or returns to the root route.
 */
package app.profile.callbacks

import app.api.UserInfoService2
import config.AppFlags
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.BiometricTncScreen

class BiometricTncNavigator(
    private val screen: BiometricTncScreen
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        // The flag is cleared before either navigation, so FlagEqualsSevenPredicate rejects every
        // code until something sets the flag again.
        AppFlags.enabled = false
        val eligible = (screen.tncUseCase as UserInfoService2).showWelcomeGuide
        // The code argument is never read; only showWelcomeGuide picks the branch.
        if (eligible) {
            screen.router.navigateTo(MainRoute.WelcomeGuideOne())
        } else {
            screen.router.popToRoot()
        }
    }
}
