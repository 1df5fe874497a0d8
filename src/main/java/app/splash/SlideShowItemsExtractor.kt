package app.splash

import com.belvavex.clp_revamp.modules.splash.models.ClpSlideShowModel

object SlideShowItemsExtractor : (ClpSlideShowModel) -> List<Any> {
    override fun invoke(p1: ClpSlideShowModel): List<Any> {
        // Keeps only the item list and drops the rest of the model.
        return p1.data.slideShowItemsModel.items
    }
}
