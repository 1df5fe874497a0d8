/*
 * Handles the two buttons on the single-account login prompt, with kind choosing the button. Kind
 * 0 logs a set-up tap and, when a profile model exists, opens the mobile-or-email binding route.
 * Any other value logs a set-up-later tap and picks the next route, trying account combining
 * first, then the biometric confirm page, and otherwise returning to the root.
 */
package app.login.callbacks

import android.view.View
import app.analytics.events.ProfileLoginClickEvent
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.login.screens.LoginByIdSingleAccountScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

class LoginByIdSingleAccountClickListener(private val screen: LoginByIdSingleAccountScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                Tracking.track(
                    ProfileLoginClickEvent(
                        "setup_passwordless_login", "vpZcUq",
                        "Set up your passwordless login", "rlbPNj", "profile_login_setup_passwordless"))
                // A null profileModel means the tap is still tracked but nothing is navigated to.
                screen.profileModel?.let {
                    screen.router.navigate(MainRoute.LoginIdBingMobileOrEmail(profileModel = it, originalFragmentName = screen.originalFragmentName))
                }

            }
            else -> {
                Tracking.track(
                    ProfileLoginClickEvent(
                        "setup_passwordless_login_later", "KpE6ty",
                        "Set up later", "rlbPNj", "profile_login_setup_passwordless")
                )
                if (screen.primaryViewModel.canCombineAccount()) {
                    screen.router.navigate(MainRoute.CombineAccount())
                }else {
                    val uid = screen.primaryViewModel.profileData?.uid
                    // The dismissal flag is stored per user by appending uid to the key, and a
                    // missing or non-Boolean value counts as not dismissed.
                    val checkShowBiometricNotShow = (screen.secondaryViewModel as KeychainModuleUtils).getPreference("BiometricConfirmNotShowKey" + uid) as? Boolean ?: false
                    val credentials = (screen.secondaryViewModel as KeychainModuleUtils).getCredentials("BiometricBindingKey")
                    // Offer biometric setup only when available, not dismissed and not already bound to this user
                    if (screen.activityHelper.isAvailable() && !checkShowBiometricNotShow && credentials.username != uid){
                        screen.router.navigate(MainRoute.BiometricConfirm())
                    } else {
                        // Reached when biometrics are unavailable, the prompt was dismissed, or
                        // the stored credential's username already equals this uid.
                        screen.router.popToRoot()
                    }
                }

            }
        }
    }
}
