package app.consumption

import api.ApiService
import app.api.AemContentApi
import app.api.UserInfoService2
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.consumption.models.ContractListModel
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorPageModelList
import io.reactivex.Observable
import java.util.Date

// The service calls of ConsumptionViewModel under the names it uses, on the APIs that exist.

/** A contract of a bulk account (the contract landing list). */
typealias ConsumptionContract = ContractListModel

/** The order of the energy-saving rows (EnergySavingResponseHandler's name for it). */
typealias VerifyIdentityHandler = EnergySavingComparator

/** The history pipeline's event handler under the name the locale fetch uses. */
typealias ConsumptionFetchHandler = ConsumptionEventHandler

/** Runs a service call; failures reach the caller's own error handling. */
internal object ESCErrorManage {
    fun <T : Any> fetch(serviceProvider: Observable<T>): Observable<T> = serviceProvider
}

/** The rate-category (bulk) history of a CA. */
internal fun ApiService.createGetConsumptionCategoryService(caNumber: String) = getConsumptionBulkHistory(caNumber)

/** The accounts the consumption pages list. */
internal fun ApiService.createGetAccountsService() = getBillingAccountList(true)

/** The projected consumption of a CA. */
internal fun ApiService.createGetConsumerInfoService(caNumber: String) = getConsumptionInfo(caNumber)

internal fun ProgressOverlay.activityDidStart() = acquire()

internal fun ProgressOverlay.activityDidFinish() = release()

/** The CA the user logged in with (the profile's first account). */
internal fun UserInfoService2.getLoginCa(): String = caNumber()

/** The eco-feed page of the given path (e.g. "consumption") in the given language. */
internal fun fetchPageContent(aemService: AemContentApi, language: String, path: String): Observable<MelveNorPageModelList> =
    aemService.getMelveNorContent(language, path, DateUtils.dateToString(Date(), "yyyy-MM-dd'T'HH:mm:00XXX"))
        .map { it.data?.melveNorPageModelList ?: MelveNorPageModelList(emptyList()) }

/** Set to show the consumption notes as raw text, without HTML parsing. */
internal var disableHtmlParsing: Boolean? = false

/** The rate-category history of a CA (bulk) and of a child account. */
internal fun ApiService.getRateCategoryInfo(caNumber: String) = getConsumptionBulkHistory(caNumber)
internal fun ApiService.getChildRateCategoryInfo(caNumber: String) = getChildConsumptionHistory(caNumber)

/** The error code and message of a failure for handlers that take the message as a String ("" when absent). */
internal fun Throwable.getErrorCode(call: (String, String) -> Unit) =
    getErrorCode { code: String, message: String? -> call(code, message ?: "") }

/** The history chart's message states as the bill loaders name them: an info message (no accepted data) or an error. */
internal object ActionClickListener {
    fun InfoMessage(title: String): ChartError = ChartError.InvalidPeriod(title)
    fun ErrorMessage(title: String): ChartError = ChartError.SystemError(title)
}
