/*
 * A single function object whose behaviour is picked by a caseId fixed at construction, so the
 * landing screen can register many callbacks with one class. The cases cover keychain credential
 * reads, a progress-state check, reCAPTCHA and hCaptcha launches, biometric prompts, tab switching
 * and login-panel visibility, and several just return the screen's defaultResult. Each case casts
 * p1 to its own expected type, so passing the wrong type for a caseId throws. Every read and write
 * goes through the screen's fields and view bindings.
 */
package app.login.callbacks

import android.view.View
import app.captcha.CaptchaCallbackAction
import app.dialog.BiometricAuthenticator
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.CaptchaUtils
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import androidx.lifecycle.lifecycleScope

// From LoginAndRegisterLandingScreen
class LoginLandingAction(private val screen: LoginAndRegisterLandingScreen, val caseId: Int) : (Any?) -> Any? {
    /**
     * Any caseId outside 0–14 falls to the else branch, which reads p1 as a visibility string.
     */
    override fun invoke(p1: Any?) = when (caseId) {
        0 -> { // loadKeychainCredentials
            // Generic casts are unchecked, so this only verifies that p1 is a Pair, and its values
            // are then ignored.
            p1 as Pair<String, String>
            // The read uses the BiometricBindingKey entry; keychainModule must really be a
            // KeychainModuleUtils or the cast throws.
            val keychainResult = (screen.keychainModule as KeychainModuleUtils).getCredentials("BiometricBindingKey")
            // A null username or password becomes empty, so the result is always a non-null pair;
            // a missing password gives (username, empty).
            Pair(keychainResult.username ?: "", keychainResult.password ?: "")
        }
        1 -> {
            p1 as Pair<Boolean, Int>;
            // True only when the flag is false and the code equals hideProgress. For example,
            // (false, hideProgress) gives true, while (true, hideProgress) or (false, any other
            // code) gives false.
            !p1.first && p1.second == screen.hideProgress
        }
        2 -> { // triggerRecaptcha
            // Starts reCAPTCHA with the string in p1, using the screen's dispatchers, lifecycle
            // scope and captcha view model, under the express_login action.
            CaptchaUtils.triggerRecaptcha(
                p1 as String,
                screen.mainDispatcher,
                screen.ioDispatcher,
                scope = screen.lifecycleScope,
                application = screen.requireActivity().application,
                activityIndicator = screen.activityIndicator ,
                captchaViewModel = screen.captchaViewModel,
                disposeBag = screen.disposeBag,
                actionString = "express_login"
            )
        }
        3 -> { // start express login or fetch the hCaptcha key
            // True starts express login at once. False only asks the view model for the hCaptcha
            // API key and ties that request to the screen's disposeBag.
            val isV3Mode = p1 as Boolean
            if (isV3Mode) {
                screen.startExpressLogin()
            } else {
                screen.captchaViewModel.getHCaptchaApiKey(screen.disposeBag)
            }
        }
        4 -> { // triggerHCaptcha with the fetched key
            // p1 is the hCaptcha key. The outcome goes to a CaptchaCallbackAction built with case
            // 2, and the language comes from a cast to LocaleManager that throws for any other
            // manager type.
            CaptchaUtils.triggerHCaptcha(
                screen.hCaptcha,
                screen,
                p1 as String,
                CaptchaCallbackAction(screen, 2),
                activityIndicator = screen.activityIndicator,
                captchaErrorView = screen.binding.accountForm.captchaErrorCL,
                scrollView = screen.binding.scrollView,
                language = (screen.languageManager as LocaleManager).currentLanguage()
            )
        }
        // Cases 5, 6, 8 and 9 ignore p1 and return the screen's defaultResult unchanged.
        5 -> screen.defaultResult
        6 -> {
            screen.defaultResult
        }
        7 -> {
            // Same check as case 1: true only for a false flag paired with hideProgress.
            p1 as Pair<Boolean, Int>;
            !p1.first && p1.second == screen.hideProgress
        }
        8 -> {
            screen.defaultResult
        }
        9 -> {
            screen.defaultResult
        }
        // Duplicate of case 0: keychain credentials, with nulls turned to empty strings.
        10 -> { // loadKeychainCredentials2
            p1 as Pair<String, String>
            val keychainResult = (screen.keychainModule as KeychainModuleUtils).getCredentials("BiometricBindingKey")
            Pair(keychainResult.username ?: "", keychainResult.password ?: "")
        }
        11 -> {
            // Same progress check as cases 1 and 7.
            p1 as Pair<Boolean, Int>;
            !p1.first && p1.second == screen.hideProgress
        }
        12 -> {
            // Cases 12 and 13 show the same quick-login biometric prompt, ignore p1 and return
            // whatever the authenticator returns.
            BiometricAuthenticator.authenticate(
                activityProvider = screen.activityHolder,
                title = LanguageStrings.getString(R.string.app_quick_login),
                subtitle = LanguageStrings.getString(R.string.app_biometric_logon)
            )
        }
        13 -> {
            BiometricAuthenticator.authenticate(
                activityProvider = screen.activityHolder,
                title = LanguageStrings.getString(R.string.app_quick_login),
                subtitle = LanguageStrings.getString(R.string.app_biometric_logon)
            )
        }
        14 -> {
            // p1 picks the tab: 1 shows the business login, 2 the personal login and 3 resets the
            // tabs by hand; null or any other value does nothing and yields Unit.
            when (p1 as Int?) {
                1 -> {
                    screen.showBusinessLogin()
                }
                3 -> {
                    // Select the left tab in every tab bar
                    val actionControl = screen.binding.accountForm.actionControl
                    val leftLine = actionControl.leftLine
                    val rightLine = actionControl.rightLine
                    // The right underline becomes INVISIBLE rather than GONE, so it still holds
                    // its place in the layout.
                    leftLine.visibility = View.VISIBLE
                    rightLine.visibility = View.INVISIBLE
                    LoginAndRegisterLandingScreen.setTabSelection(actionControl.personalButton, actionControl.businessButton)
                    val tenTabsControl =
                        screen.binding.tenVariant.leadingIcon
                    val tenLeftLine =
                        tenTabsControl.leftLine
                    val tenRightLine =
                        tenTabsControl.rightLine
                    tenLeftLine.visibility = View.VISIBLE
                    tenRightLine.visibility = View.INVISIBLE
                    LoginAndRegisterLandingScreen.setTabSelection(tenTabsControl.personalButton, tenTabsControl.businessButton)

                    // The move-in link has its own copy of the tab bar, so it is reset the same
                    // way as the other two.
                    val moveInLinkTabs =
                        screen.binding.moveInLink.tabsBinding
                    val moveInLeftLine =
                        moveInLinkTabs.leftLine
                    val moveInRightLine =
                        moveInLinkTabs.rightLine
                    moveInLeftLine.visibility = View.VISIBLE
                    moveInRightLine.visibility = View.INVISIBLE
                    LoginAndRegisterLandingScreen.setTabSelection(moveInLinkTabs.personalButton, moveInLinkTabs.businessButton)



                    // Once all three bars are reset, only the move-in content stays visible; the
                    // ten-variant container and the primary field are hidden.
                    screen.binding.tenVariant.contentContainer.visibility = View.GONE
                    screen.binding.moveInLink.contentScroll.visibility = View.VISIBLE
                    screen.binding.accountForm.primaryField.visibility = View.GONE


                }
                2 -> {
                    screen.showPersonalLogin()
                }
                else -> {}
            }
        }
        else -> {
            // Only the exact texts "true" and "false" change the panel; null or any other string
            // leaves it as it is.
            val visible = p1 as String?
            if (visible == "true") {
                screen.setLoginPanelVisible(true)
            } else if (visible == "false") {
                screen.setLoginPanelVisible(false)
            }
            Unit
        }
    }
}
