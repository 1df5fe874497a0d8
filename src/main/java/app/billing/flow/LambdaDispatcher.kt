package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListData
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryResponse
import com.belvavex.clp_revamp.modules.billing.models.CheckViewBillingDetailResponse
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda
import app.movein.callbacks.ScreenActionLambda
import movein.flow.ActionLambda
import movein.flow.LinkCipRequestAction

/**
 * mode picks the concrete lambda type that target is cast to, so the two must be paired. A
 * mismatch throws ClassCastException when apply runs, not when the dispatcher is built.
 */
class LambdaDispatcher(val target: Lambda<*>, val mode: Int) : Function<Any, Any> {
    override fun apply(p0: Any): Any {
        // Most branches return an ObservableSource. Modes 5, 7, 11, 16, 18, 20, 22 and 26 return a
        // plain response or data object, and 12 returns Unit.
        return when (mode) {
            0 -> (target as PpsTokenRequestMapper)(p0) as ObservableSource<*>
            1 -> (target as ActionLambda)(p0) as ObservableSource<*>
            2 -> (target as CasLookupHandler)(p0) as ObservableSource<*>
            3 -> (target as BalanceQueryLambda)(p0) as ObservableSource<*>
            4 -> (target as ScreenDismissHandler)(p0) as ObservableSource<*>
            5 -> (target as FallbackAccountListProvider)(p0) as BillingAccountListResponse
            6 -> (target as CaListFetcher)(p0) as ObservableSource<*>
            7 -> (target as ResponseFallback)(p0) as BillingAccountListResponse
            8 -> (target as LinkCipRequestAction)(p0) as ObservableSource<*>
            9 -> (target as BillDateRequestLambda)(p0) as ObservableSource<*>
            10 -> (target as BillingAccountListLoader)(p0) as ObservableSource<*>
            11 -> (target as BillingErrorMapper)(p0) as CheckViewBillingDetailResponse
            12 -> (target as ScreenActionLambda)(p0) as Unit
            13 -> (target as LinkCipRequestAction)(p0) as ObservableSource<*>
            14 -> (target as TransactionHistoryFetcher)(p0) as ObservableSource<*>
            15 -> (target as BillingFlowMapper)(p0) as ObservableSource<*>
            16 -> (target as ErrorFallbackProvider)(p0) as BillingAccountListResponse
            17 -> (target as BillingAccountListMapper2)(p0) as ObservableSource<*>
            18 -> (target as ErrorFallbackProvider)(p0) as BillingAccountListResponse
            19 -> (target as BillingFlowMapper)(p0) as ObservableSource<*>
            20 -> (target as ErrorFallbackProvider)(p0) as BillingAccountListResponse
            21 -> (target as BillingAccountListMapper2)(p0) as ObservableSource<*>
            22 -> (target as ErrorFallbackProvider)(p0) as BillingAccountListResponse
            23 -> (target as BillingErrorMapper)(p0) as ObservableSource<*>
            24 -> (target as BillingErrorMapper)(p0) as ObservableSource<*>
            25 -> (target as TransactionHistoryFetcher)(p0) as ObservableSource<*>
            26 -> (target as BillingAccountListMapper)(p0) as BillingAccountListData
            27 -> (target as DownloadBillLambda)(p0) as ObservableSource<*>
            28 -> (target as OutstandingBalancePageLambda)(p0) as ObservableSource<*>
            else -> (target as SummaryErrorFallback)(p0) as BillingSummaryResponse
        }
    }
}
