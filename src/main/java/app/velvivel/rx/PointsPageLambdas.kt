package app.velvivel.rx

import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorArticleList
import app.rx.applySchedulers
import io.reactivex.Observable
import java.util.Date

/** The articles of an eco feed page of the content service for the current language; a failure gives none. */
internal fun pointsPageArticles(presenter: SsoPresenter, page: String): Observable<List<MelveNorArticleList>> {
    val lang = LocaleManager.currentLanguage
    return presenter.aemService.getMelveNorContent(lang, "${page}_$lang", DateUtils.dateToString(Date(), "yyyy-MM-dd'T'HH:mm:00XXX"))
        .map { it.data?.melveNorPageModelList?.items?.firstOrNull()?.articleList.orEmpty() }
        .onErrorReturnItem(emptyList())
}

/** Loads the deals shown on the points detail page. */
class DealsRequestLambda(private val presenter: SsoPresenter) : (String) -> Observable<List<MelveNorArticleList>> {
    override fun invoke(seed: String) = pointsPageArticles(presenter, "velvivel_deals_page").applySchedulers()
}

/** Loads the ways to earn points shown on the points detail page. */
class EarnPointsRequestLambda(private val presenter: SsoPresenter) : (String) -> Observable<List<MelveNorArticleList>> {
    override fun invoke(seed: String) = pointsPageArticles(presenter, "velvivel_earn_points_page").applySchedulers()
}

/** Hides the activity indicator and hands the deals to the screen. */
class DealsResultLambda(private val presenter: SsoPresenter) : (Any) -> Unit {
    override fun invoke(list: Any) {
        presenter.activityIndicator.release()
        presenter.outputs.melveNorDealsData.accept(list)
    }
}

/** Hides the activity indicator and hands the earn-points articles to the screen. */
class EarnPointsResultLambda(private val presenter: SsoPresenter) : (Any) -> Unit {
    override fun invoke(list: Any) {
        presenter.activityIndicator.release()
        presenter.outputs.melveNorEarnPointsData.accept(list)
    }
}
