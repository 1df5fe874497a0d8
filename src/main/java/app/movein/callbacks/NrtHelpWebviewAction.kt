/*
 * Opens the help and support page in the in-app web view from the NRT trade-class screen, sending
 * an analytics event before navigating.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.NRTTradeClazzScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.analytics.AnalyticsReporter
import kotlin.jvm.internal.Lambda

class NrtHelpWebviewAction(
    val screen: NRTTradeClazzScreen,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        AnalyticsReporter.send("ABIYVF")
        // The URL keeps its {language}, {token} and {utype} placeholders; this action passes them
        // on without substituting anything.
        screen.router.navigate(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utilityhk_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
