/*
 * Opens the help and support web page. It logs an analytics event, then tracks a get-in-touch page
 * event copied from the screen's pageEvent, then navigates.
 */
package app.moveout.refund

import analytics.event.GetInTouchPageEvent
import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutSummaryScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda
import analytics.Analytics
import analytics.event.Tracking

// 打开帮助与支持网页
class OpenHelpAction(
    private val screen: MoveOutSummaryScreen
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {

        Analytics.logEvent("LQ1KJV")
        // If pageEvent is null, the first let yields null and the second let is skipped, so only
        // the analytics log and the navigation run.
        screen.pageEvent?.let {

            GetInTouchPageEvent(
                pageCategory = it.pageCategory,
                pageName = it.pageName,
                pageId = it.pageId
            )
        }?.let { event ->
            Tracking.track(event)
        }
        screen.router.navigate(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html" +
                        "?token={token}&target=&from=utility_app" +
                        "&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
        return Unit
    }

}
