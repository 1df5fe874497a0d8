/*
 * Maps a tapped link's text to a webview route. href is compared with three localized strings in
 * order, and only the first match navigates.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.screens.CompleteProfileScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/** The links in the complete-profile terms text: collection statement, privacy and cookie policy. */
class CompleteProfileLinkHandler(private val screen: CompleteProfileScreen) : (String) -> Unit {
    override fun invoke(href: String) {
        // An href that matches none of the strings is ignored. Each URL is passed on with its
        // {language} placeholder still in it.
        when (href) {
            LanguageStrings.getString(2131759991) -> {
                screen.router.navigate(MainRoute.Webview(url = "https://www.northwind-energy.example/{language}/personal-information-collection-statement.html"))
            }
            LanguageStrings.getString(2131759993) -> {
                screen.router.navigate(MainRoute.Webview(url = "https://www.northwind-energy.example/{language}/privacy-policy.html"))
            }
            LanguageStrings.getString(2131759992) -> {
                screen.router.navigate(MainRoute.Webview(url = "https://www.northwind-energy.example/{language}/cookie-policy.html"))
            }
        }
    }
}
