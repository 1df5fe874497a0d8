package homecallbacks

import app.tracking.Trackers
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils

/** Tracks the home My Services card's "see all". */
object MyServicesSeeAllTracker : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        Trackers.trackEvent("HomePage_MyServices_SeeAll", ClpTaggingUtils.parameters)
    }
}
