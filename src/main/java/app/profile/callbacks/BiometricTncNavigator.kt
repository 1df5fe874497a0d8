package app.profile.callbacks

import app.api.UserInfoService2
import config.AppFlags
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.BiometricTncScreen
import com.google.android.gms.internal.measurement.r2_2

class BiometricTncNavigator(
    private val screen: BiometricTncScreen
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        // Cleared first, so FlagEqualsSevenPredicate returns false for every later code.
        AppFlags.enabled = false
        val eligible = (screen.tncUseCase.value as UserInfoService2).isEligible
        // Eligible users continue to the welcome guide.
        if (eligible) {
            screen.router.navigateTo(MainRoute.WelcomeGuideOne())
        } else {
            r2_2.t(null, 1, null, screen.router)
        }
    }
}
