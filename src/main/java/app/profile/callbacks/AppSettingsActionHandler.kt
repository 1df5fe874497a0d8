/*
 * Answers the app settings screen's callbacks, and the int `mode` picks which job one instance
 * does. Mode 0 builds the row data for the settings list. Mode 1 and the fallback mode test a
 * toggle value against biometric availability. Mode 2 lazily creates and shows the shared alert,
 * whose buttons run `AlertNegativeClickAction` or `AlertPositiveClickAction` for this screen.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.components.IOSStyleAlertView
import com.belvavex.clp_revamp.modules.profile.screen.AppSettingsNewScreen
import app.common.language.Language
import app.profile.forms.Language as AppSettingType

class AppSettingsActionHandler(
    private val screen: AppSettingsNewScreen,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Modes 0 and 2 ignore `p1`. Every other mode casts it to Boolean, so a non-Boolean input
        // throws.
        return when (mode) {
            0 -> {
                val currentLanguage =
                    (screen.languageManager as LocaleManager).getSavedLanguage()
                val account = Language.fromLanguageString(currentLanguage)
                val currentLang: String =
                    if (account == Language.ENGLISH) LanguageStrings.getString(2131755632) else LanguageStrings.getString(2131755630)

                // The third element is true only when the stored preference equals the literal
                // "enabled". A missing or different value gives false.
                Triple(
                    AppSettingType.FingerprintId,
                    currentLang,
                    (screen.serviceLocator as KeychainModuleUtils).getPreference("enable_enlarge_font_size_mark") == "enabled"
                )
            }

            1 -> {
                val isChecked = p1 as Boolean
                // This is true when the user switches biometrics on but the device cannot use
                // them. For example, checked with the authenticator unavailable gives true, and
                // unchecked always gives false.
                isChecked && !screen.biometricAuthenticator.isAvailable()
            }

            2 -> {
                // The alert is built once and reused, so the texts and button actions are set only
                // on first creation.
                if (screen.alertView == null) {
                    screen.alertView = IOSStyleAlertView()
                    screen.alertView?.also { view ->
                        view.titleText = LanguageStrings.getString(2131755785)
                        view.messageText = LanguageStrings.getString(2131755783)
                        view.positiveText = LanguageStrings.getString(2131755782)
                        view.negativeText = LanguageStrings.getString(2131755784)

                        // The button callbacks are shared by all alert views
                        if (screen.alertView != null) {
                            // These actions are class-wide, so each assignment replaces the one
                            // before it. The buttons act on whichever screen last created its
                            // alert.
                            IOSStyleAlertView.negativeAction = { d, v -> AlertNegativeClickAction(screen)(d, v) }
                        }
                        if (screen.alertView != null) {
                            IOSStyleAlertView.positiveAction = { d, v -> AlertPositiveClickAction(screen)(d, v) }
                        }
                    }

                }
                // Skipping `show` when the fragment is already added keeps the same dialog
                // fragment from being added twice.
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
                // This mirrors mode 1. Checked with biometrics available gives true, and unchecked
                // gives false.
                isChecked && screen.biometricAuthenticator.isAvailable()
            }
        }
    }
}

/**
 * Maps the saved language keyword to a `Language` by delegating to `fromKeyword`.
 */
private fun Language.Companion.fromLanguageString(saved: String): Language = fromKeyword(saved)
