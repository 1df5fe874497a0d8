/*
 * Opens the help and support page in a webview from the submit screen, first logging a
 * get-in-touch page event when the screen has page details.
 */
package app.association.listeners

import com.belvavex.clp_revamp.modules.discover.screens.SubmitScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import analytics.event.GetInTouchPageEvent
import analytics.event.Tracking

class HelpSupportOpener(
    val screen: SubmitScreen,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val target = screen
        val details = target.pageInfo
        // Without page details no event is logged, but navigation still happens.
        if (details != null) {
            val pageName = details.pageName
            val pageCategory = details.pageCategory
            Tracking.track(
                GetInTouchPageEvent(
                    pageCategory,
                    details.pageId,
                    pageName,
                )
            )
        }
        // The URL keeps its {language}, {token} and {utype} placeholders; nothing here fills them
        // in.
        target.router.navigate(
            MainRoute.Webview(
                "https://www.support.example/{language}/help-support.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true",
                false,
                false,
            )
        )
        return Unit
    }
}
