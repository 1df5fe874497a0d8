package app.billing.callbacks

import com.belvavex.clp_revamp.modules.login.models.TriggerEventCommonModel
import handlers.ScreenResultHandler
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

// Forwards each emitted item to the screen callback selected by pass
class ScreenEventConsumer(
    @JvmField val lambda: Lambda<*>,
    @JvmField val pass: Int
) : Consumer<Any> {
    override fun accept(data: Any) {
        // Each pass must match the concrete type of lambda, or the first emission throws
        // ClassCastException. Several passes share one handler type.
        when (pass) {
            0 -> (lambda as BillingPaymentEventHandler).invoke(data)
            1 -> (lambda as BillingPaymentItemHandler).invoke(data)
            2 -> (lambda as BillingPaymentEventHandler).invoke(data)
            3 -> (lambda as BillingPaymentEventHandler).invoke(data)
            4 -> (lambda as BillingPaymentDataHandler).invoke(data)
            5 -> (lambda as BillingPaymentTriggerHandler).invoke(data)
            6 -> (lambda as ScreenResultHandler).invoke(data)
            7 -> (lambda as BillingScreenEventHandler).invoke(data)
            8 -> (lambda as TransactionHistoryFilterHandler).invoke(data)
            9 -> (lambda as TransactionHistoryFilterResultHandler).invoke(data)
            10 -> {
                (lambda as BillingScreenEventHandler).invoke(data)
            }
            11 -> {
                (lambda as BillingScreenEventHandler).invoke(data)
            }
            12 -> (lambda as PrintSelectAccountHandler).invoke(data)
            13 -> (lambda as PreferredBillDateHandler).invoke(data)
            14 -> (lambda as PreferredBillDateHandler).invoke(data)
            15 -> (lambda as GroupBillDetailHandler).invoke(data)
            16 -> (lambda as GroupBillDetailHandler).invoke(data)
            17 -> (lambda as GroupBillDetailResultHandler).invoke(data)
            18 -> (lambda as GroupBillDetailHandler).invoke(data)
            19 -> {
                (lambda as GroupBillDetailHandler).invoke(data)
            }
            20 -> {
                (lambda as GroupBillDetailHandler).invoke(data)
            }
            21 -> (lambda as GroupBillInputHandler).invoke(data)
            22 -> (lambda as GroupBillInputHandler).invoke(data)
            23 -> (lambda as GroupBillInputHandler).invoke(data)
            24 -> (lambda as GroupBillSummaryHandler).invoke(data)
            25 -> (lambda as GroupBillSummaryConfirmHandler).invoke(data)
            26 -> (lambda as GroupBillSummaryResultHandler).invoke(data)
            27 -> {
                // The event is only type-checked; nothing else is done with it
                lambda as BillingScreenEventHandler
                // Both casts still throw on a type mismatch, even though no handler is called.
                data as TriggerEventCommonModel
            }
            // Pass 28 and any unlisted pass both go to ScreenResultHandler.
            28 -> (lambda as ScreenResultHandler).invoke(data)
            else -> (lambda as ScreenResultHandler).invoke(data)
        }
    }
}
