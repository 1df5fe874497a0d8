/*
 * Sends an impression event, with the shared tagging parameters, only for horizontal components
 * that are MelveNorChildItem.
 */
package app.melvenor.callbacks

import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import app.tracking.Trackers

object HorizontalImpressionLogger : (HorizontalSectionComponent) -> Any? {
	override fun invoke(component: HorizontalSectionComponent): Any? {
		if (component is HorizontalSectionComponent.MelveNorChildItem) {
			Trackers.trackEvent(component.impressionValue, ClpTaggingUtils.parameters)
		}
		// Unit is returned whether or not an event was sent.
		return Unit
	}
}
