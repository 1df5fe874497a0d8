package app.profile.callbacks

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.components.IOSStyleAlertView
import com.belvavex.clp_revamp.modules.profile.screen.AppSettingsNewScreen
import app.common.language.Language
import app.profile.settings.AppSettingType

class AppSettingsActionHandler(
    private val screen: AppSettingsNewScreen,
    private val mode: Int,
) : (Any?) -> Any? {
    /**
     * Mode 0 builds the settings triple, 1 and else test p1 against biometric availability, 2
     * shows the alert.
     */
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val currentLanguage =
                    (screen.languageManager.value as LocaleManager).getSavedLanguage()
                val account = Language.fromLanguageString(currentLanguage)
                // Any result other than ENGLISH gets the second string.
                val currentLang: String =
                    if (account == Language.ENGLISH) LanguageStrings.getString(2131755632) else LanguageStrings.getString(2131755630)

                // The third value is true only when the stored preference equals exactly
                // "enabled"; any other value reads as false.
                Triple(
                    AppSettingType.FingerprintId,
                    currentLang,
                    (screen.keychainModule.value as KeychainModuleUtils).getPreference("enable_enlarge_font_size_mark") == "enabled"
                )
            }

            1 -> {
                val isChecked = p1 as Boolean
                // True when switched on but biometrics are unavailable; the else branch is the
                // opposite check.
                isChecked && !screen.biometricAuthenticator.value.isAvailable()
            }

            2 -> {
                // The alert is built once and reused; later calls only show it again.
                if (screen.alertView == null) {
                    screen.alertView = IOSStyleAlertView()
                    screen.alertView?.also { view ->
                        view.titleText = LanguageStrings.getString(2131755785)
                        view.messageText = LanguageStrings.getString(2131755783)
                        view.positiveText = LanguageStrings.getString(2131755782)
                        view.negativeText = LanguageStrings.getString(2131755784)

                        // The button callbacks are shared by all alert views
                        if (screen.alertView != null) {
                            IOSStyleAlertView.negativeAction = AlertNegativeClickAction(screen)
                        }
                        if (screen.alertView != null) {
                            IOSStyleAlertView.positiveAction = AlertPositiveClickAction(screen)
                        }
                    }

                }
                // The isAdded check stops the same fragment being shown twice, which the fragment
                // manager rejects.
                if (screen.alertView != null && screen.alertView?.isAdded!!.not()) {
                    screen.alertView?.show(
                        screen.requireActivity().supportFragmentManager,
                        ""
                    )
                }
                Unit
            }

            else -> {
                val isChecked = p1 as Boolean
                isChecked && screen.biometricAuthenticator.value.isAvailable()
            }
        }
    }
}
