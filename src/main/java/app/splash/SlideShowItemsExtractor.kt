/*
 * Returns the item list from a slide-show response's data, so the loader can emit plain items.
 */
package app.splash

import com.belvavex.clp_revamp.modules.splash.models.ClpSlideShowModel
import com.belvavex.clp_revamp.modules.splash.models.SlideShowItem

object SlideShowItemsExtractor : (ClpSlideShowModel) -> List<SlideShowItem> {
    override fun invoke(p1: ClpSlideShowModel): List<SlideShowItem> {
        return p1.data.slideShowItemsModel.items
    }
}
