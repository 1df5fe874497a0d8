/*
 * Logs an analytics event, then opens the first-bill and initial-deposit web page with its
 * {language} placeholder taken from the app's current language.
 */
package app.alravo.ui

import analytics.Analytics
import app.common.language.LanguageResolver
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.replace
import com.belvavex.clp_revamp.modules.alravo.screens.MoveOutMoveInSummaryScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Opens the first bill and initial deposit page in the current language.
 */
class FirstBillWebviewAction(
    private val screen: MoveOutMoveInSummaryScreen
) : () -> Unit {

    override fun invoke() {
        Analytics.logEvent("Z5EYBX")
        val language = LocaleManager.currentLanguage
        // The current language keyword goes through LanguageResolver, and the keyword() of the
        // resolved value is what replace puts into the URL.
        val resolvedLanguage = LanguageResolver.fromKeyword(language)
        val webviewUrl = "https://www.power-utility.example/{language}/residential/open-electricity-account-residential/first-bill-initial-deposit"
        val rawUrlWithLanguage = webviewUrl.replace("{language}", resolvedLanguage.keyword())
        screen.router.navigate(MainRoute.Webview(rawUrlWithLanguage))
    }
}
