/*
 * Turns a feed model into the section's category list paired with one component per post: the
 * first post becomes a large primary item and the rest become smaller secondary items. Each post
 * gets its point type, category names, click event and impression tagging from the
 * MelveNorInteractor companion helpers.
 */
package melvenor

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorApiModel
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorCategory

internal class MelveNorSectionMapper(private val interactor: MelveNorInteractor) : Function1<MelveNorApiModel, Pair<List<MelveNorCategory>, List<SectionComponent>>> {
    override fun invoke(it: MelveNorApiModel): Pair<List<MelveNorCategory>, List<SectionComponent>> {
        val maxItem = if (it.melveNorConfiguration.listingMaxEcoFed > 0) it.melveNorConfiguration.listingMaxEcoFed else it.melveNorPosts.size
        var isSingle = true
        // true only for the first post
        val run = {
            if (isSingle) {
                isSingle = false
                true
            } else {
                false
            }
        }
        return Pair<List<MelveNorCategory>, List<SectionComponent>>(it.melveNorCategories, it.melveNorPosts.mapIndexed { i, post ->
            var tagEvent = ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.SmartShoppingdMelveNorImpEvent)
            var tagEvent2 = ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.SmartShoppingMelveNorClickEvent)

            val itemType = MelveNorInteractor.resolveItemType(post)
            val cateName = MelveNorInteractor.getCategoryDisplayName(it.melveNorCategories,post)
            val tagCateName = MelveNorInteractor.getCategoryName(it.melveNorCategories,post)
            val clickEvent = MelveNorInteractor.buildClickEvent(post, (i + 1), tagEvent2, cateName)
            var t = String.format(tagEvent, post.itemID, cateName, (i + 1).toString())

            if (run()) {
                SectionComponent.MelveNorPrimaryItem(itemType, post.listingLargeBanner.mediaURL, post.title, post.description, clickEvent, post.categoryID, t )
            } else {
                // Secondary items use the small banner and also carry the category name used for
                // tagging.
                SectionComponent.MelveNorSecondaryItem(tagCateName, itemType, post.listingSmallBanner.mediaURL, post.title, post.description, clickEvent , post.categoryID, t )
            }
        })
    }

}
