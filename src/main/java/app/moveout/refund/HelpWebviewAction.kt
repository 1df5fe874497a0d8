/*
 * Handles a help tap on the refund screen. It records a page event when the screen has page data,
 * logs an analytics event chosen by the move flow type, then opens the help page in a webview
 * through the screen's router.
 */
package app.moveout.refund

import analytics.event.GetInTouchPageEvent
import analytics.Analytics
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

class HelpWebviewAction(val screen: RefundNewScreen) : ()->Unit  {
    override fun invoke() {
        screen.pageEventEntity?.let {
            Tracking.track(GetInTouchPageEvent(it.pageCategory, it.pageId, it.pageName))
        }
       screen.userInfoServiceV2.also {
           // A null flow type becomes an empty string, so it matches neither branch and no flow
           // event is logged.
           if (it.moveInRequest.moveFlowType ?: "" == "MOVE_FLOW_HOME_MOVE") {
               Analytics.logEvent("62E3J7");
           } else if (it.moveInRequest.moveFlowType ?: "" == "MOVE_FLOW_MOVE_OUT") {
               Analytics.logEvent("GUQJ4B");
           }
       }

        screen.router.navigate(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        );
    }

}
