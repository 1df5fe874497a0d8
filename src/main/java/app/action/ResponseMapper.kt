/*
 * Holds small conversion functions for Rx chains, one per mapperType, shared through the named
 * companion instances. Inputs are cast unchecked, so a value of the wrong type throws
 * ClassCastException. Several modes ignore the input entirely.
 */
package app.action

import com.belvavex.clp_revamp.modules.billing.models.EmailInfoResponse
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorApiAEMModel
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorArticleList
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorPageModelList
import com.belvavex.clp_revamp.modules.home.models.ApplyForServiceResponse
import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import com.belvavex.clp_revamp.modules.splash.models.ClpBannerModel
import com.belvavex.clp_revamp.modules.splash.models.ClpGlobalAlertModel
import io.reactivex.Notification
import io.reactivex.Observable

class ResponseMapper(private val mapperType: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (mapperType) {
            // Ignores the error and builds a failed EmailInfoResponse. parseInt throws if the
            // ServiceError code is not a decimal integer.
            0 -> EmailInfoResponse(Integer.parseInt(ErrorCode.ServiceError.code), "", null)
            1 -> p1 as ProfileModelResponse
            2 -> Unit
            3 -> (p1 as ClpGlobalAlertModel).data.modelList.items
            // Wraps the page list taken from a Notification's value in a new Observable.
            4 -> Observable.just(((p1 as Notification<*>).value as MelveNorApiAEMModel?)?.data?.melveNorPageModelList)
            5 -> p1 as MelveNorPageModelList
            // Keeps only articles whose display window includes now, at most three
            6 -> (p1 as MelveNorPageModelList).items?.firstOrNull()?.articleList?.toMutableList().let { articles ->
                (if (articles != null && articles.isNotEmpty()) articles else ArrayList<MelveNorArticleList>()).apply {
                    // Example: five articles with two outside their window leave three. A missing
                    // first page or article list gives an empty list.
                    removeAll { !DateUtils.checkNowTimeInRange(it.startDateTime, it.endDateTime) }
                }
            }.take(3)
            // Returns null when bannerModerList is null.
            7 -> (p1 as ClpBannerModel).data.bannerModerList?.items
            // Mode 8, mode 9 and any other value all give a new default-constructed
            // ApplyForServiceResponse and ignore the input.
            8 -> ApplyForServiceResponse()
            else -> ApplyForServiceResponse()
        }
    }

    companion object {
        val ERROR_TO_EMAIL_INFO = ResponseMapper(0)
        val PROFILE_IDENTITY = ResponseMapper(1)
        val NOTIFICATION_TO_UNIT = ResponseMapper(2)
        val ALERT_TO_ITEMS = ResponseMapper(3)
        val ECO_FEED_TO_PAGE = ResponseMapper(4)
        val PAGE_IDENTITY = ResponseMapper(5)
        val FILTER_ARTICLES = ResponseMapper(6)
        val BANNER_TO_ITEMS = ResponseMapper(7)
        val ERROR_TO_APPLY_RESULT = ResponseMapper(8)
        val DEFAULT_ERROR_TO_APPLY_RESULT = ResponseMapper(9)
    }
}
