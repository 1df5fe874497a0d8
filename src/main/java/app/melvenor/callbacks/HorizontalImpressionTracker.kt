/*
 * Sends impressions by the same rule as HorizontalImpressionLogger. The event goes to Trackers
 * with ClpTaggingUtils.parameters.
 */
package app.melvenor.callbacks

import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import app.tracking.Trackers

object HorizontalImpressionTracker : Function1<HorizontalSectionComponent, Any?> {
	/**
	 * Only MelveNorChildItem components send an impression. Other horizontal components are
	 * ignored.
	 */
	override fun invoke(component: HorizontalSectionComponent) {
		if (component is HorizontalSectionComponent.MelveNorChildItem) {
			// The event name is the component's own impressionValue, so each child item reports
			// under its own value.
			Trackers.trackEvent(component.impressionValue, ClpTaggingUtils.parameters)
		}
	}
}
