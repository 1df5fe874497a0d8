/*
 * Loads the promotion banners for the saved language and maps them into banner child items. Any
 * error inside the returned stream becomes an empty list.
 */
package app.action

import app.placement.PlacementType
import app.rx.RxUtils.schedule
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import io.reactivex.Observable
import com.belvavex.clp_revamp.modules.splash.models.BannerDataModelItem
import java.util.Date
import app.common.language.LanguageResolver

class PromotionBannerLoader(
    private val host: HomePresenter
) : (Boolean) -> Observable<List<Any>> {

    override fun invoke(refresh: Boolean): Observable<List<Any>> {
        // This cast and lookup run before the stream is built, so a failure here is thrown to the
        // caller instead of becoming an empty list.
        val lang = LanguageResolver.fromKeyword((host.localeManager as LocaleManager).getSavedLanguage())
        val isAuth = host.session.isLoggedIn()

        val request = if (isAuth) {
            // Both endpoints get the same language, placement and minute-precision timestamp, and
            // only the login state picks between them.
            host.aemContentApi.getPostHomeBanner(
                lang.apiValue(),
                PlacementType.PROMOTION_BANNER.apiValue(),
                DateUtils.dateToString(Date(), "yyyy-MM-dd'T'HH:mm:00XXX")
            )
        } else {
            host.aemContentApi.getHomeBanner(
                lang.apiValue(),
                PlacementType.PROMOTION_BANNER.apiValue(),
                DateUtils.dateToString(Date(), "yyyy-MM-dd'T'HH:mm:00XXX")
            )
        }

        return request
            .schedule()
            .map { ResponseMapper.BANNER_TO_ITEMS(it) as List<BannerDataModelItem> }
            .map(BannerToChildItems)
            .map(IdentityListMapper)
            .onErrorReturnItem(emptyList())
    }
}
