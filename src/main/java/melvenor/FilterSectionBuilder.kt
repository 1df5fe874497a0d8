/*
 * Builds the filtered list screen's feed: one filter row made from the first list, then the second
 * list's sections unchanged, in that order.
 */
package melvenor

import app.tracking.Trackers
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorCategory
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils

object FilterSectionBuilder : Function1<Pair<List<Any>, List<SectionComponent>>, List<SectionComponent>>{

    override fun invoke(p1: Pair<List<Any>, List<SectionComponent>>): List<SectionComponent> {
        // A screen view is recorded on every call, so each list page result logs once.
        Trackers.trackScreen(ClpTaggingUtils.getScreenName(ClpTaggingUtils.ScreenName.SmartShoppingMelveNorLandingPage),ClpTaggingUtils.getParameters())
        return listOf<SectionComponent>(SectionComponent.MelveNorFilterItem(p1.first as List<MelveNorCategory>))+ p1.second
    }

}
