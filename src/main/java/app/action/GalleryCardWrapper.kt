/*
 * Wraps the whole list of horizontal sections into a single gallery card inside a one-item list.
 */
package app.action

import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent
import com.belvavex.clp_revamp.modules.common.SectionComponent

object GalleryCardWrapper : (List<HorizontalSectionComponent>) -> List<Any> {

    override fun invoke(promotionBannerList: List<HorizontalSectionComponent>): List<Any> =
        if (promotionBannerList.isNotEmpty()) {
            listOf(
                SectionComponent.GalleryCard(
                    promotionBannerList.toTypedArray()
                )
            )
        } else {
            // An empty input gives an empty list instead of a gallery card with no sections.
            emptyList()
        }
}
