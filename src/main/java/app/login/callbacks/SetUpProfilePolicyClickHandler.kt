/*
 * Handles taps on policy links on the set-up-profile screen. It tracks a setup event, adds a
 * tracker code for mobile or e-mail profiles, then matches the tapped href against three localized
 * strings and opens the matching statement, privacy or cookie page in the web view.
 */
package app.login.callbacks

import analytics.event.ProfileCreationTracker
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.screens.SetUpProfileScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.analytics.events.ProfileCreationSetupEvent
import analytics.event.Tracking

class SetUpProfilePolicyClickHandler(private val screen: SetUpProfileScreen) : (String) -> Unit {
    override fun invoke(href: String) {
        // The event is tracked on every tap, before the href is checked, so a link that matches
        // nothing is still counted.
        Tracking.track(ProfileCreationSetupEvent("browse_supply_rules", "7gcHCb", "Supply Rules of Northwind energy", screen.profileType == "PROFILE_MOBILE"))
        // A profileType that is neither value gets no tracker code but still gets the setup event
        // above.
        if (screen.profileType == "PROFILE_MOBILE") ProfileCreationTracker.trackEvent("7gcHCb")
        if (screen.profileType == "PROFILE_EMAIL") ProfileCreationTracker.trackEvent("GD5JC6")
        // The href is compared with localized strings, so it must equal the text for the current
        // language exactly; an href that matches none of the three opens nothing.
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
