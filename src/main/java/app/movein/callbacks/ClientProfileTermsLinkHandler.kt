/*
 * Maps the tapped link text on ClientProfileDetailsScreen to a destination by comparing it with
 * three localized strings. The first opens a language-specific PDF through the LoadPdf route, and
 * the other two open Webview pages.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.replace
import com.belvavex.clp_revamp.modules.movein.screens.ClientProfileDetailsScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class ClientProfileTermsLinkHandler(private val screen: ClientProfileDetailsScreen) : (String) -> Unit {

    override fun invoke(clickedText: String) {
        // Each resource string is looked up at click time, so the match follows the current
        // language. Text that matches none of the three branches does nothing.
        when (clickedText) {
            LanguageStrings.getString(2131755527) -> {
                // Only a saved language of exactly en gives eng; any other saved value gives chi.
                val languageCode = if (((screen.languageManager as LocaleManager).getSavedLanguage() == "en")) "eng" else "chi"
                val pdfUrl = "https://www.utility-company.example/content/dam/utility/documents/customer-service-site/open-and-close-account-site/supply-rules-site/supplyrules_{language}_aug26_R3.pdf"
                // The code fills the URL's single {language} slot, so a saved language of en
                // yields a URL containing supplyrules_eng_.
                val localizedUrl = pdfUrl.replace("{language}", languageCode)

                screen.router.navigate(MainRoute.LoadPdf(localizedUrl))
            }

            LanguageStrings.getString(2131755528) -> {
                screen.router.navigate(MainRoute.Webview(
                    "https://www.utility-company.example/{language}/clp-mobile-app/terms-conditions#toggles-level1-00c4c6bbd2-item-c15438d2c0",
                    true
                ))
            }

            LanguageStrings.getString(2131755529) -> {
                screen.router.navigate(MainRoute.Webview(
                    "https://www.utility-company.example/{language}/help-support/open-close-electricity-account/pics-for-online-move-in",
                    true
                ))
            }
        }
    }
}
