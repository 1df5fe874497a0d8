/*
 * Handles a hyperlink tap in a ClpProjectNoTextView on the pending screen: it logs a get_in_touch
 * move-in event, then opens the help-support page in the in-app webview through the screen's
 * router.
 */
package app.movein.callbacks

import android.view.View
import app.analytics.MoveInTracker
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

// Every mode opens the same help page.
class HelpLinkClickListener(private val screen:AppPendingScreen, private val mode:Int):ClpProjectNoTextView.HyperLinkClick{
    override fun linkCall(link: String) {
        // As in the back-to-home action, the flag tells whether the take-picture or
        // upload-document section is showing.
        MoveInTracker.logEvent(screen.userInfoServiceV2.moveInRequestModel, "get_in_touch", screen.requireBinding().takePickCl.visibility == View.VISIBLE || screen.requireBinding().uploadDocumentCl.visibility == View.VISIBLE)
        // The URL keeps its {language}, {token} and {utype} placeholders as literal text here.
        screen.router.navigateTo(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
