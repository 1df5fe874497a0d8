package app.billing.callbacks

import app.movein.callbacks.ScreenActionLambda
import app.notification.callbacks.EditBillLanguageAction
import app.notification.callbacks.TextFieldReader
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda

/**
 * Adapts a screen's mapping lambda to an RxJava [Function]. [kind] tells which
 * lambda type [callback] is; [apply] forwards its input to that lambda's `invoke`
 * and returns the result.
 */
class ScreenFunctionMapper(private val callback: Lambda<*>, private val kind: Int) : Function<Any, Any?> {
    /**
     * A kind that does not match the real type of callback is not caught at construction; it
     * throws ClassCastException on the first apply. Any kind outside 0..28, negatives included,
     * falls through to the TextFieldReader cast, same as 28.
     */
    override fun apply(t1: Any): Any? = when (kind) {
        0 -> (callback as BillOutstandingAmountReader).invoke(t1)
        1 -> (callback as BillingPaymentBranchHandler).invoke(t1)
        // Kinds 1 and 2, like the other repeated groups below, cast to the same type, so swapping
        // numbers within a group changes nothing.
        2 -> (callback as BillingPaymentBranchHandler).invoke(t1)
        3 -> (callback as ChangeBillDateActions).invoke(t1)
        4 -> (callback as GroupBillDetailHandler).invoke(t1)
        5 -> (callback as GroupBillDetailHandler).invoke(t1)
        6 -> (callback as GroupBillDetailHandler).invoke(t1)
        7 -> (callback as GroupBillDetailHandler).invoke(t1)
        8 -> (callback as GroupBillInputLambda).invoke(t1)
        9 -> (callback as PayBillResultLambda).invoke(t1)
        10 -> (callback as RemoveAccountPairMapper).invoke(t1)
        11 -> (callback as RemoveChildAccountHandler).invoke(t1)
        12 -> (callback as SurveyUiUpdater).invoke(t1)
        13 -> (callback as SurveyUiUpdater).invoke(t1)
        14 -> (callback as ScreenActionLambda).invoke(t1)
        15 -> (callback as SelfSelectedBillDateAction).invoke(t1)
        16 -> (callback as SelfSelectedBillDateAction).invoke(t1)
        17 -> (callback as TerminateGroupBillCallback).invoke(t1)
        18 -> (callback as TerminateSelfLambda).invoke(t1)
        19 -> (callback as TncDownloadTypeProvider).invoke(t1)
        20 -> (callback as TncEventResolver).invoke(t1)
        21 -> (callback as ChildAccountDetailBinder).invoke(t1)
        22 -> (callback as ChildAccountDetailBinder).invoke(t1)
        23 -> (callback as ChildAccountDetailBinder).invoke(t1)
        24 -> (callback as ViewChildAccountBranchHandler).invoke(t1)
        25 -> (callback as EditBillLanguageAction).invoke(t1)
        26 -> (callback as EditBillLanguageAction).invoke(t1)
        27 -> (callback as EditBillLanguageAction).invoke(t1)
        28 -> (callback as TextFieldReader).invoke(t1)
        else -> (callback as TextFieldReader).invoke(t1)
    }
}
