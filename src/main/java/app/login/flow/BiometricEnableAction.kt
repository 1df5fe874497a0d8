/*
 * Handles the "Yes, enable biometric login" choice. It sends a click event, switches the global
 * biometric flag on, saves the notShowAgain flag under the per-uid key, and opens the biometric
 * terms screen.
 */
package app.login.flow

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.analytics.events.ProfileLoginClickEvent
import config.AppFlags
import analytics.event.Tracking

class BiometricEnableAction(private val owner: OnceShownLabelHandler) : (Boolean) -> Unit {
    override fun invoke(notShowAgain: Boolean) {
        Tracking.track(
            ProfileLoginClickEvent(
                "select_biometric_enable_option",
                "RouVcd",
                "Yes, enable biometric login",
                "OXNZBl",
                "profile_login_biometric_base"
            )
        )

        // Set before the preference is written or any navigation happens.
        AppFlags.biometricEnabled = true

        val stringBuilder =
            "BiometricConfirmNotShowKey${owner.userInfoService.profileData?.uid}"
        (owner.keychainModule as KeychainModuleUtils).putPreference(notShowAgain, stringBuilder)

        // Unlike the skip and dismiss actions, this one ignores showWelcomeGuide.
        owner.router.navigateTo(MainRoute.BiometricTnc())
    }
}
