package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListData
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryResponse
import com.belvavex.clp_revamp.modules.billing.models.GroupBillInfoModel
import io.reactivex.functions.Consumer

// Forwards each emitted value to the handler selected by kind.
class ConsumerDispatcher(val kind: Int, val target: Any) : Consumer<Any> {
    override fun accept(value: Any) {
        // kind must match the target's class. A mismatched target or value type throws
        // ClassCastException when a value arrives, not at construction. Any kind outside 0 to 28
        // reaches NotificationHandler2.
        when (kind) {
            0 -> (target as ShowPdfLambda).invoke(value as String)
            1 -> (target as BillingAccountListHandler2).invoke(value as BillingAccountListData)
            2 -> (target as BillingSummaryMerger).invoke(value as BillingSummaryResponse)
            3 -> (target as BillingFlowMapper).invoke(value)
            // Kinds 4 to 6, 11 to 12 and 23 to 28 share a handler type, so what each one does
            // depends on the target instance passed in.
            4 -> (target as ErrorCodeHandler4).invoke(value as Throwable)
            5 -> (target as ErrorCodeHandler4).invoke(value as Throwable)
            6 -> (target as ErrorCodeHandler4).invoke(value as Throwable)
            7 -> (target as AddChildAccountLambda).invoke(value as String)
            8 -> (target as RemoveChildAccountLambda).invoke(value as String)
            9 -> (target as TerminateGroupBillHandler).invoke(value as String)
            10 -> (target as ErrorMessageHandler).invoke(value as Throwable)
            11 -> (target as ErrorOrCompletionHandler).invoke(value)
            12 -> (target as ErrorOrCompletionHandler).invoke(value)
            13 -> (target as ErrorMessageHandler2).invoke(value as GroupBillInfoModel)
            14 -> (target as GroupBillLanguageAction).invoke(value as GroupBillInfoModel)
            // For Unit kinds the cast only checks that the upstream emits Unit.
            15 -> (target as NoOpAction).invoke(value as Unit)
            16 -> (target as ViewChildAccountLambda).invoke(value as ChildAccount)
            17 -> (target as SubmitGroupBillHandler).invoke(value)
            18 -> (target as EmailListSubmitter).invoke(value as EmailListItem)
            19 -> (target as CaValidationRequester).invoke(value)
            20 -> (target as PopRouteLambda2).invoke(value as Unit)
            21 -> (target as PopToBillingPaymentLambda).invoke(value as Unit)
            22 -> (target as PopToHomeLambda).invoke(value as Unit)
            23 -> (target as NotificationHandler).invoke(value)
            24 -> (target as NotificationHandler).invoke(value)
            25 -> (target as NotificationHandler).invoke(value)
            26 -> (target as NotificationHandler).invoke(value)
            27 -> (target as NotificationHandler).invoke(value)
            28 -> (target as NotificationHandler).invoke(value)
            else -> (target as NotificationHandler2).invoke(value)
        }
    }
}
