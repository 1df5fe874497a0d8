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
internal typealias ConsumptionFetchHandler = ConsumptionEventHandler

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

/** The energy-saving notes (AEM) in the given language. */
internal fun ApiService.fetchTermsAndConditions(language: String) = getEnergySavingNote(language)

/** The savings notes arrive as the energy-saving note fragment (a materialized TncApiModel); [TncHtmlLinesParser] shows them. */
internal class SyncResultHandler(private val viewModel: SavingViewModel) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) =
        TncHtmlLinesParser(viewModel).invoke(value as io.reactivex.Notification<com.belvavex.clp_revamp.modules.profile.models.TncApiModel>)
}

/** The consumption history notes (AEM) in the given language. */
internal fun ApiService.fetchData(language: String) = getConsumptionHistoryNote(language)

/** Hides the history view model's progress overlay when its note request ends. */
internal class MainThreadHandler(private val model: ConsumptionHistoryViewModel, private val kind: Int) : io.reactivex.functions.Action {
    override fun run() {
        model.activityIndicator.release()
    }
}

/** The history notes: their lines become the history card's content list (an error shows none). */
internal class CaptchaTriggerLambda(private val model: ConsumptionHistoryViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val html = ((value as io.reactivex.Notification<*>).value as com.belvavex.clp_revamp.modules.profile.models.TncApiModel?)
            ?.data?.consumptionNotesByPath?.item?.content?.html
        if (html.isNullOrEmpty()) return
        val text = androidx.core.text.HtmlCompat.fromHtml(html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
        model.output.navigation.accept(text.split("\n").filter { it.isNotEmpty() })
    }
}

/** The savings requests' error handlers (ErrorOrEventHandler kinds 2 and 3) forward the failure to the savings view model. */
internal typealias ErrorConsumerU = ErrorForwarder3
internal typealias WelcomeGuideThreeHandler = ErrorForwarder3

/** The savings notes' arrival (LocaleTextLoader): shown by [TncHtmlLinesParser]. */
internal class ChildAccountRemovalViewModel(private val viewModel: SavingViewModel, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) =
        TncHtmlLinesParser(viewModel).invoke(value as io.reactivex.Notification<com.belvavex.clp_revamp.modules.profile.models.TncApiModel>)
}

/** Hides the consumption view model's progress overlay when the account's info request ends. */
internal typealias FinallyAction = DisposeAction

/** The account's projected consumption (a materialized ConsumptionInfoResponse); a failure publishes nothing here. */
internal class BillAccountResultLambda(private val viewModel: ConsumptionViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val response = (value as io.reactivex.Notification<*>).value ?: return
        ConsumptionInfoLambda(viewModel).invoke(response)
    }
}

// The history requests' error handlers (ConsumptionEventHandler kinds 3, 4 and the rest) forward the failure.
internal typealias ProfileSubmitHandler = ErrorConsumer
internal typealias LoginInteractor = ErrorConsumerUnit
internal typealias BillingPresenter2 = ErrorConsumer

/** Function-call form of Throwable.getErrorCode for handlers taking the message as a String. */
@JvmName("getErrorCodeFun") // another declaration of this name has the same JVM signature
internal fun getErrorCode(error: Throwable, call: (String, String) -> Unit) = error.getErrorCode(call)

/** The projected consumption of the CA (ConsumptionEventHandler kind 6). */
internal fun ApiService.fetchConsumptionHistory(caNumber: String) = getConsumptionInfo(caNumber)

/** The consumption tooltip text (AEM) in the given language: the projected consumption terms fragment. */
internal fun ApiService.getToolTipInfo(language: String) = getProjectedConsumptionTnc(language)

/** The Rx adapters of LocalizedFetchLambda: a lambda as a consumer, and a lambda giving the fallback item of a failed stream. */
internal typealias RxConsumerAdapter = app.consumption.bindings.LandingConsumer

internal class RxFunctionAdapter<T : Any>(private val target: Any, private val kind: Int) : io.reactivex.functions.Function<Throwable, T> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Throwable): T = (target as (Any?) -> Any?).invoke(t) as T
}
