/*
 * Builds the two-row language picker, English first and Chinese second, and publishes it with
 * exactly one row selected. The entrance source picks the rule: from the profile the selection
 * follows the saved app locale, from a bill it follows the user's bill language, and from any
 * other source English is selected.
 */
package app.profile

import app.common.language.Language as AppLanguage
import app.api.UserInfoService2
import com.belvavex.clp_revamp.modules.profile.screen.languageOptions
import app.profile.forms.Language
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.SectionComponent

class LanguageOptionsHandler(private val owner: SettingsViewModel) : (EntranceSource) -> Unit {
    override fun invoke(entranceType: EntranceSource) {
        val list = ArrayList<SectionComponent.OptionItem>()
        val entrance = entranceType
        // Only the profile branch reads the saved locale; the fallback true applies to both the
        // bill and any other source.
        var isEnglish = if (entrance == EntranceSource.Profile) {
            val currentLanguage = (owner.localeManager as LocaleManager).getSavedLanguage()
            AppLanguage.fromLanguageString(currentLanguage) == AppLanguage.ENGLISH
        } else {
            true
        }
        // The bill entrance overrides the fallback: a stored language of "English" becomes "EN"
        // and selects English, while any other value, including null, selects Chinese.
        if (entrance == EntranceSource.Bill) {
            isEnglish = owner.userInfoService.getCurrentLanguageString() == "EN"
        }

        with(list) {
            add(
                SectionComponent.OptionItem(
                    isSelected = isEnglish,
                    title = Language.English
                )
            )
            add(
                SectionComponent.OptionItem(
                    isSelected = !isEnglish,
                    title = Language.Chinese
                )
            )
        }
        owner.state.languageOptions.accept(list)
    }
}

/**
 * Parses a saved locale string by delegating to fromKeyword.
 */
private fun AppLanguage.Companion.fromLanguageString(saved: String): AppLanguage = fromKeyword(saved)

// The bill language picked in the bill language list ("English" or the other row), as a language code.
private fun UserInfoService2.getCurrentLanguageString(): String = if (language == "English") "EN" else language.orEmpty()
