/*
 * Sends an impression event for MelveNorPrimaryItem and MelveNorSecondaryItem components, each
 * under its own impressionValue and with the shared tagging parameters. Any other section
 * component sends nothing.
 */
package app.melvenor.callbacks

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import app.tracking.Trackers

object SectionImpressionTracker : Function1<SectionComponent, Any?> {
    override fun invoke(component: SectionComponent) {
        if (component is SectionComponent.MelveNorPrimaryItem) {
			Trackers.trackEvent(component.impressionValue, ClpTaggingUtils.parameters)
        }
        // The two checks are separate ifs, so each type check is tested on every call.
        if (component is SectionComponent.MelveNorSecondaryItem) {
			Trackers.trackEvent(component.impressionValue, ClpTaggingUtils.parameters)
        }
    }
}
