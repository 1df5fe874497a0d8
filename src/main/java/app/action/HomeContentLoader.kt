/*
 * Fetches the content page for the current language and login state, then turns its articles into
 * home items placed after a section header. Any error in the chain ends in an empty list.
 */
package app.action

import app.rx.RxUtils
import app.rx.RxUtils.schedule
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorArticleList
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorPageModelList
import java.util.Date
import io.reactivex.Observable

class HomeContentLoader(
    private val host: HomePresenter
) : (String) -> Observable<List<Any>> {

    override fun invoke(tag: String): Observable<List<Any>> {
        // A null or empty access token selects the pre-login page.
        val pageKey = if (host.tokenService.accessToken.isNullOrEmpty()) {
            "prelogin-homepage"
        } else {
            "postlogin-homepage"
        }
        val lang = LocaleManager.currentLanguage

        // The timestamp's seconds are fixed to 00, so calls made within the same minute send the
        // same value. materialize wraps each event in a Notification for ECO_FEED_TO_PAGE.
        return host.aemContentApi.getMelveNorContent(lang, pageKey, DateUtils.dateToString(Date(), "yyyy-MM-dd'T'HH:mm:00XXX"))
            .schedule()
            .materialize()
            .flatMap { ResponseMapper.ECO_FEED_TO_PAGE(it) as Observable<MelveNorPageModelList> }
            .map(ResponseMapper.PAGE_IDENTITY)
            .map { ResponseMapper.FILTER_ARTICLES(it) as List<MelveNorArticleList> }
            .map(MelveNorArticlesToItems)
            .map(MelveNorHeaderAdder)
            .onErrorReturnItem(emptyList())
    }
}
