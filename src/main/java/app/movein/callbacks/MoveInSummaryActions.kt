/*
 * Serves three actions on the move-in summary screen, picked by actionId. Action 1 sets a
 * Chinese-style year-month-day date pattern, and action 0 sets a day, short month, year pattern.
 * Any other id tracks the deposit enquiry, fills the language into the deposit page link and opens
 * it in a Webview.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.replace
import com.belvavex.clp_revamp.modules.movein.screens.MoveInSummaryScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.ButtonEvent
import app.analytics.ResidentialTracker
import app.common.language.LanguageResolver
import analytics.event.Tracking

class MoveInSummaryActions(
    private val summaryScreen: MoveInSummaryScreen,
    private val actionId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (actionId) {
            1 -> summaryScreen.dateFormat = "yyyy年M月d日"
            // MMM gives the abbreviated month name, and d gives the day without zero padding.
            0 -> summaryScreen.dateFormat = "d MMM yyyy"
            else -> {
                // A null pageEvent skips only the button event; the click log and navigation still
                // run.
                summaryScreen.pageEvent?.let {
                    Tracking.track(
                        ButtonEvent(
                            "browse_deposit_requirements",
                            "cN8d9y",
                            "Why is a deposit required",
                            it.pageCategory,
                            it.pageId,
                            it.pageName
                        )
                    )
                }
                ResidentialTracker.trackClick(summaryScreen.analyticsPage, "deposit_enquiry")
                // The current locale string is resolved to a language, and its code() replaces
                // {language} in the link.
                val lang = LanguageResolver.fromLanguageString(LocaleManager.currentLanguage)
                val link = "https://www.energy-provider.example/{language}/residential/open-electricity-account-residential/first-bill-initial-deposit"
                    .replace("{language}", lang.code())

                summaryScreen.getRouter()
                    .navigate(MainRoute.Webview(link))
            }
        }
    }
}
