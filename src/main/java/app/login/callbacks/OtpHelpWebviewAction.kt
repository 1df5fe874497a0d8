/*
 * Help action on the OTP verify screen that records analytics for the tap, then opens the
 * help-support page in a web view.
 */
package app.login.callbacks

import analytics.event.GetInTouchPageEvent
import analytics.event.PageEventFactory
import analytics.event.ProfileCreationTracker
import app.analytics.AnalyticsReporter
import com.belvavex.clp_revamp.modules.login.screens.OtpVerifyScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

class OtpHelpWebviewAction(
    val screen: OtpVerifyScreen
) : () -> Unit {
    override fun invoke() {
        // These checks are independent: at most one profile-type event is sent, plus an extra
        // event whenever extraFlag is set.
        if (screen.profileType == "PROFILE_MOBILE") {
            ProfileCreationTracker.trackEvent("P024YG")
        }
        if (screen.profileType == "PROFILE_EMAIL") {
            ProfileCreationTracker.trackEvent("QLAYZD")
        }
        if (screen.extraFlag) {
            ProfileCreationTracker.trackEvent("DEL1YI")
        }

        val profileType = screen.profileType
        // The page event supplies the category, id and name for the get-in-touch event below.
        val pageEvent =
            PageEventFactory.createOtpVerifyEvent(screen, profileType, screen.flowModel.moveFlowType)

        Tracking.track(GetInTouchPageEvent(
            pageCategory = pageEvent.pageCategory,
            pageId = pageEvent.pageId,
            pageName = pageEvent.pageName
        ))
        
        // Only the move-in flow sends a code. A null flow type becomes an empty string and fails
        // the match. The code is picked by client-link state and profile type.
        if ((screen.flowState.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_MOVE_IN") {
            if (screen.isClientLinkFlow()) {
                if (screen.profileType == "PROFILE_MOBILE") {
                    AnalyticsReporter.send("HRI8R7")
                } else if (screen.profileType == "PROFILE_EMAIL") {
                    AnalyticsReporter.send("ZIPLYW")
                }
            } else {
                if (screen.profileType == "PROFILE_MOBILE") {
                    AnalyticsReporter.send("2ZZY2R")
                } else if (screen.profileType == "PROFILE_EMAIL") {
                    AnalyticsReporter.send("LF4SU8")
                }
            }
        }
        
        // Navigation comes last, after all tracking. This class passes the braced placeholders in
        // the URL unchanged.
        screen.router.navigateTo(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
