/*
 * Reports a support-centre click on the pending-application screen twice: once to the move-in
 * tracker with the current request model, and once as a button event when page info is present.
 */
package app.movein.callbacks

import android.view.View
import analytics.event.ButtonEvent
import app.analytics.MoveInTracker
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import kotlin.jvm.internal.Lambda
import analytics.event.Tracking

class AppPendingSupportClickLambda(private val screen: AppPendingScreen) : Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(value: Unit) {
        // The third argument is true when either the take-picture or the upload-document section
        // is visible at click time.
        MoveInTracker.logEvent(
            screen.userInfoServiceV2.moveInRequestModel,
            "support_center",
            screen.binding.takePickCl.visibility == View.VISIBLE || screen.binding.uploadDocumentCl.visibility == View.VISIBLE
        )
        val pageInfo = screen.pageInfo
        if (pageInfo != null) {
            Tracking.track(
                ButtonEvent(
                    name = "browse_support_centre",
                    eventId = "9Ois9c",
                    label = "Visit support centre",
                    pageId = pageInfo.pageId,
                    pageName = pageInfo.pageName,
                    pageCategory = pageInfo.pageCategory
                )
            )
        }
    }
}
