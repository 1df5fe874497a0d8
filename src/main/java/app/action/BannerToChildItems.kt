/*
 * Turns banner data into banner child items and drops any banner without an image URL. Each item
 * gets a click event and an impression name, both built from two tagging templates that are
 * fetched once per call.
 */
package app.action

import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorClickEvent
import com.belvavex.clp_revamp.modules.splash.models.BannerDataModelItem

object BannerToChildItems : (List<BannerDataModelItem>) -> List<HorizontalSectionComponent.BannerChildItem> {

    override fun invoke(landingList: List<BannerDataModelItem>): List<HorizontalSectionComponent.BannerChildItem> {
        // Both templates are formatted with the item's path, which becomes an empty string when
        // the path is null.
        val placementName = ClpTaggingUtils.getActionName(
            ClpTaggingUtils.ActionName.UserAuthenHomePageImpGenericBannerPreLogin
        )
        val clickAction = ClpTaggingUtils.getActionName(
            ClpTaggingUtils.ActionName.UserAuthenHomePageClickGenericBannerPreLogin
        )
        return landingList
            .filter { it.bannerImageUrl != null }
            .map {
                HorizontalSectionComponent.BannerChildItem(
                    it,
                    if (!it.deepLinkUrl.isNullOrEmpty())
                        if (it.appOpenExtBrowser == true)
                            MelveNorClickEvent.WebLink(
                                it.deepLinkUrl,
                                String.format(clickAction, it.path.orEmpty()),
                                true
                            )
                        else
                            MelveNorClickEvent.AppLink(
                                it.deepLinkUrl,
                                String.format(clickAction, it.path.orEmpty())
                            )
                    else
                        MelveNorClickEvent.None(),
                    String.format(
                        placementName,
                        it.path.orEmpty()
                    )
                )
            }
    }
}
