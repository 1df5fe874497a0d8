/*
 * Sends the analytics event for the not-now button on the landing page alert, together with the
 * shared tagging parameters; the dialog and view arguments are unused.
 */
package app.login.callbacks

import android.app.Dialog
import android.view.View
import app.tracking.Trackers
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils

object LoginLandingNotNowTracker : (Dialog?, View?) -> Unit {
    override fun invoke(p1: Dialog?, v: View?) {
        Trackers.trackEvent(
            ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.UserAuthenLoginLandingPageAlertNotNowButton),
            ClpTaggingUtils.getParameters()
        )
    }
}
