/*
 * Handles the "Not right now" choice on the biometric prompt. It matches the dismiss action except
 * for the tracked event ID and label, storing notShowAgain under the per-uid key before
 * navigating.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.analytics.events.ProfileLoginClickEvent
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import analytics.event.Tracking

class BiometricSkipAction(private val owner: OnceShownLabelHandler) : (Boolean) -> Unit {
    override fun invoke(notShowAgain: Boolean) {
        Tracking.track(
            ProfileLoginClickEvent(
                "select_biometric_enable_option",
                "R6Jtcd",
                "Not right now",
                "OXNZBl",
                "profile_login_biometric_base"
            )
        )

        val stringBuilder =
            "BiometricConfirmNotShowKey${owner.userInfoService.profileData?.uid}"
        (owner.keychainModule as KeychainModuleUtils).putPreference(notShowAgain, stringBuilder)
        // When the welcome guide is due it opens the first guide page; otherwise it returns to the
        // root route.
        if(owner.userInfoService.showWelcomeGuide){
            owner.router.navigateTo(MainRoute.WelcomeGuideOne())
        }else{
            owner.router.popToRoot()
        }
    }
}
