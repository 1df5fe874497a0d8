/*
 * Logs a back_to_home move-in event for the pending screen, then a button tracking event tagged
 * with the screen's page details.
 */
package app.movein.callbacks

import android.view.View
import analytics.event.ButtonEvent
import app.analytics.MoveInTracker
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import analytics.event.Tracking

class BackToHomeAction(private val screen:AppPendingScreen):(Unit)->Unit{
    override fun invoke(unit: Unit) {
        // The last argument is true when the take-picture or the upload-document section is
        // visible.
        MoveInTracker.logEvent(screen.userInfoServiceV2.moveInRequestModel,"back_to_home",screen.requireBinding().takePickCl.visibility == View.VISIBLE || screen.requireBinding().uploadDocumentCl.visibility == View.VISIBLE)
        screen.pageEvent?.apply {
            Tracking.track(ButtonEvent("back_to_home","YujOZ3","Back to home",this.pageId,this.pageName,this.pageCategory))
        }
    }
}
