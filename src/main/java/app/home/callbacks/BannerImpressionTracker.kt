/*
 * Sends a tracking event for banner child items of a horizontal section, using the item's own
 * impression value and the shared tagging parameters.
 */
package app.home.callbacks

import app.tracking.Trackers
import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils

class BannerImpressionTracker : (HorizontalSectionComponent) -> Unit {
    override fun invoke(p1: HorizontalSectionComponent) {
        // Any other component kind is ignored.
        if (p1 is HorizontalSectionComponent.BannerChildItem) {
            Trackers.trackEvent(p1.impressionValue, ClpTaggingUtils.parameters)
        }
    }

    companion object {
        @JvmField
        val instance = BannerImpressionTracker()
    }
}
