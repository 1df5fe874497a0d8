package melvenor

import app.rx.applySchedulers
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorApiAEMModel
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorCategoryItemsData
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorPageModelList
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

/** An eco feed page of the content service, for the current language and time. */
private fun VelvivelPointsInteractor.page(path: String): Observable<MelveNorApiAEMModel> =
    aemService.getMelveNorContent(LocaleManager.currentLanguage, path, DateUtils.dateToString(Date(), "yyyy-MM-dd'T'HH:mm:00XXX"))
        .applySchedulers()

/** Loads the deals shown above the earn-points list. */
class VelvivelDealsLoader(private val interactor: VelvivelPointsInteractor) : (String) -> Observable<MelveNorPageModelList> {
    override fun invoke(seed: String): Observable<MelveNorPageModelList> =
        interactor.page("velvivel_deals_page_" + LocaleManager.currentLanguage)
            .map { it.data?.melveNorPageModelList ?: MelveNorPageModelList() }
}

/** Loads the eco feed page the list page shows (its data type is the page's id). */
class MelveNorQueryMapper(private val interactor: VelvivelPointsInteractor, private val dataType: String) :
    (String) -> Observable<MelveNorApiAEMModel> {
    override fun invoke(seed: String): Observable<MelveNorApiAEMModel> = interactor.page(dataType)
}

/**
 * Hands the page's categories (the chosen one marked) and its articles of the chosen category
 * (all articles when none is chosen) to the list page, and hides the activity indicator.
 */
class ArticleFilter(
    private val data: MelveNorCategoryItemsData?,
    private val interactor: VelvivelPointsInteractor,
    private val disposeBag: CompositeDisposable,
    private val dataType: String
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        interactor.activityIndicator.release()
        val articles = (value as MelveNorApiAEMModel).data?.melveNorPageModelList?.items?.firstOrNull()?.articleList.orEmpty()
        val categories = articles.flatMap { it.categories.orEmpty() }
            .filter { !it.categoryKey.isNullOrEmpty() }
            .distinctBy { it.categoryKey }
            .map { MelveNorCategoryItemsData(it.categoryKey.orEmpty(), it.categoryName.orEmpty(), it.categoryKey == data?.categoryKey) }
        interactor.streams.melveNorFilterData.accept(categories)
        val chosen = if (data == null) articles else articles.filter { article ->
            article.categories.orEmpty().any { it.categoryKey == data.categoryKey }
        }
        chosen.forEach { it.categoryKeyFilterName = data?.categoryName ?: it.categories?.firstOrNull()?.categoryName }
        interactor.streams.melveNorListData.accept(chosen)
    }
}
