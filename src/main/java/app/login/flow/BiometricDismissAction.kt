/*
 * Handles the "Don't ask me again" choice on the biometric prompt. It sends a click event, saves
 * the notShowAgain flag for this profile, then goes to the welcome guide or back to the root.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.analytics.events.ProfileLoginClickEvent
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import analytics.event.Tracking

class BiometricDismissAction(private val owner: OnceShownLabelHandler) : (Boolean) -> Unit {
    override fun invoke(notShowAgain: Boolean) {
        Tracking.track(
            ProfileLoginClickEvent(
                "select_biometric_enable_option",
                "ReU9cd",
                "Don't ask me again",
                "OXNZBl",
                "profile_login_biometric_base"
            )
        )

        // A null profileData turns the uid part of the key into the text "null".
        val stringBuilder =
            "BiometricConfirmNotShowKey${owner.userInfoService.profileData?.uid}"
        (owner.keychainModule as KeychainModuleUtils).putPreference(notShowAgain, stringBuilder)

        if(owner.userInfoService.showWelcomeGuide){
            owner.router.navigateTo(MainRoute.WelcomeGuideOne())
        }else{
            owner.router.popToRoot()
        }
    }
}
