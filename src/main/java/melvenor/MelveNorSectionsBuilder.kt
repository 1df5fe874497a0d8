/*
 * Maps a point status and two lists of horizontal sections into the three-row landing feed: a
 * profile row from the status, then a Deals card row and an EarnPoints card row. Each call records
 * a screen view first.
 */
package melvenor

import cards.EcoFeedCardType as CardType
import app.tracking.Trackers
import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.melvenor.models.VelvivelPointStatus

object MelveNorSectionsBuilder : Function1<Triple<VelvivelPointStatus, List<HorizontalSectionComponent>, List<HorizontalSectionComponent>>, List<SectionComponent>>{

    override fun invoke(p1: Triple<VelvivelPointStatus, List<HorizontalSectionComponent>, List<HorizontalSectionComponent>>): List<SectionComponent> {
        Trackers.trackScreen(ClpTaggingUtils.getScreenName(ClpTaggingUtils.ScreenName.SmartShoppingEcopPointLandingPage),ClpTaggingUtils.getParameters())
        // Row order is fixed, and toTypedArray copies each list into a new array, so an empty list
        // still yields a card row with no items.
        return listOf(
            SectionComponent.MelveNorProfileItem(p1.first),
            SectionComponent.MelveNorCardItem(
                CardType.Deals,p1.second.toTypedArray()
            ),
            SectionComponent.MelveNorCardItem(
                CardType.EarnPoints,p1.third.toTypedArray()
            )
        )
    }

}
