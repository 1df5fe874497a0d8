/*
 * Handles the help action on the preferences screen by recording a get-in-touch event, sending a
 * flow-specific analytics code, then opening the help and support page in the in-app web view.
 */
package app.movein.callbacks

import app.analytics.AnalyticsReporter
import analytics.event.GetInTouchPageEvent
import com.belvavex.clp_revamp.modules.movein.screens.SetPreferencesScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda
import analytics.event.Tracking

internal class SetPreferencesHelpLambda(private val screen: SetPreferencesScreen) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The page event is skipped when the screen has no page entity; the later steps still run.
        screen.pageEntity?.let { PageMapping ->
            Tracking.track(GetInTouchPageEvent(PageMapping.pageCategory, PageMapping.pageId, PageMapping.pageName))
        }
        val moveFlowType = screen.moveInModel.moveFlowType ?: ""
        if (moveFlowType == "MOVE_FLOW_MOVE_IN") {
            if (screen.moveInModel.isClientLink == true || screen.moveInModel.isClientLinkNrt == true) {
                AnalyticsReporter.send("9OHBKR")
            } else {
                AnalyticsReporter.send("4RV8E7")
            }
        } else if (moveFlowType == "MOVE_FLOW_HOME_MOVE") {
            analytics.Analytics.logEvent("94TGIW")
        }
        // Navigation comes last, after both analytics calls, and is reached on every path.
        screen.router.navigate(
            MainRoute.Webview(
                url = "https://www.power-company.example/{language}/help-support.html?token={token}&target=&from=powerco_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
