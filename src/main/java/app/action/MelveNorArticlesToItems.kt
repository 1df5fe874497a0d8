/*
 * Maps each article to one home item, keeping the order.
 */
package app.action

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorArticleList

object MelveNorArticlesToItems : (List<MelveNorArticleList>) -> List<SectionComponent.MelveNorHomeItem> {

    /**
     * A missing category or title becomes an empty string and the image path stays nullable. The
     * link is appLink unless that is null, then deeplink, then an empty string.
     */
    override fun invoke(articles: List<MelveNorArticleList>): List<SectionComponent.MelveNorHomeItem> =
        articles.map { article ->
            SectionComponent.MelveNorHomeItem(
                article.bannerImage?.path,
                article.categories?.firstOrNull()?.categoryName.orEmpty(),
                article.title.orEmpty(),
                false,
                article.appLink ?: article.deeplink.orEmpty()
            )
        }.toList()
}
