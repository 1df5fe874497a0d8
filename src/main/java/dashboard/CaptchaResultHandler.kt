/*
 * Turns one Unit trigger into five request streams, each started by Observable.just(p1).flatMap,
 * and joins them with RxUtils.zipAll. The streams are, in order: the outstanding balance, a
 * billing fetch for the tag, the services list, a language-based request, and a billing fetch for
 * the current language. Only the services stream has error fallbacks, and they use one shared
 * empty response. The joined result is materialized, so its terminal events are delivered as
 * notification items.
 */
package dashboard

import app.home.callbacks.MultiActionLambda
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListData
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import com.belvavex.clp_revamp.modules.common.ErrorCode
import app.billing.flow.ErrorFallbackProvider
import io.reactivex.Observable
import kotlin.jvm.internal.Ref
import app.common.language.LanguageResolver
import app.rx.RxUtils

class CaptchaResultHandler(
    private val viewModel: BillBreakdownViewModel,
    private val tag: String,
    private val accountRef: Ref.ObjectRef<String>,
    private val emailRef: Ref.ObjectRef<String>,
    private val flagRef: Ref.BooleanRef,
    private val locale: String
) : Function1<Unit, Any> {
    override fun invoke(p1: Unit): Any {
        // Reuses AddServiceMapper with the same Ref holders, so the balance request sees their
        // values at subscription time.
        val arg = Observable.just(p1).flatMap(
            AddServiceMapper(
                viewModel,
                tag,
                accountRef,
                emailRef,
                flagRef,
                locale
            )
        )
        val observable = Observable.just(p1).flatMap(
            FetchBillingAction(
                viewModel,
                tag,
                1
            )
        )
        // A service-error code with an empty account list and empty message. This single instance
        // is passed to both ErrorFallbackProvider calls and to MultiActionLambda below.
        val billingAccountListResponse = BillingAccountListResponse(
            ErrorCode.ServiceError.code.toInt(),
            BillingAccountListData(null, null, ArrayList()),
            ""
        )
        // Errors fall back to an empty service-error response.
        val onErrorReturn = Observable.just(p1).flatMap(
            ServicesAdapter(
                viewModel,
                4
            )
        ).onErrorReturn(
            ErrorFallbackProvider(
                billingAccountListResponse,
                5
            )
        ).flatMap(
            MultiActionLambda(
                5,
                billingAccountListResponse,
                viewModel
            )
        ).onErrorReturn(
            ErrorFallbackProvider(
                billingAccountListResponse,
                6
            )
        )
        // Read once, so the two language-dependent streams below are built from the same language
        // value.
        val currentLanguage = LocaleManager.currentLanguage
        // materialize wraps each emission and the final completion or error as Notification items.
        // An error from a stream without a fallback therefore arrives as an error notification
        // followed by completion, instead of as an onError call.
        return RxUtils.zipAll(
            arg,
            observable,
            onErrorReturn,
            Observable.just(p1).flatMap(
                MultiActionLambda(
                    4,
                    viewModel,
                    LanguageResolver.fromKeyword(currentLanguage)
                )
            ),
            Observable.just(p1).flatMap(FetchBillingAction(viewModel, currentLanguage, 2))
        ).materialize()
    }
}
