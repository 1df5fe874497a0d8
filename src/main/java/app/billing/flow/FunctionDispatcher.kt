package app.billing.flow

import io.reactivex.functions.Function
import movein.flow.ActionLambda
import movein.flow.LinkCipRequestAction
import app.movein.callbacks.ScreenActionLambda
import app.movein.ui.MultiStepLambda

// Maps each value through the function selected by kind.
class FunctionDispatcher(val kind: Int, val target: Any) :
    Function<Any, Any> {
    /**
     * kind selects the target's expected class. A mismatch throws ClassCastException on the first
     * value, not at construction. Negative kinds and kinds above 28 go to MultiStepLambda.
     */
    override fun apply(value: Any): Any {
        return when (kind) {
            // Values pass uncast, so each target must accept whatever the upstream emits.
            0 -> (target as BillingFlowMapper).invoke(value)
            1 -> (target as SummaryErrorFallback).invoke(value)
            2 -> (target as ActionLambda).invoke(value)
            3 -> (target as ScreenActionLambda).invoke(value)
            4 -> (target as BillingAccountListMerger).invoke(value)
            5 -> (target as ScreenActionLambda).invoke(value)
            6 -> (target as GroupBillButtonRequestMapper).invoke(value)
            7 -> (target as BillingFlowMapper).invoke(value)
            8 -> (target as LinkCipRequestAction).invoke(value)
            9 -> (target as ActionLambda).invoke(value)
            10 -> (target as LinkCipRequestAction).invoke(value)
            11 -> (target as LinkCipRequestAction).invoke(value)
            // Kinds 12 to 16 all use GroupBillInfoLoader, so the target instance, not the kind,
            // decides the mapping.
            12 -> (target as GroupBillInfoLoader).invoke(value)
            13 -> (target as GroupBillInfoLoader).invoke(value)
            14 -> (target as GroupBillInfoLoader).invoke(value)
            15 -> (target as GroupBillInfoLoader).invoke(value)
            16 -> (target as GroupBillInfoLoader).invoke(value)
            17 -> (target as SubmitGroupBillHandler).invoke(value)
            18 -> (target as ScreenActionLambda).invoke(value)
            19 -> (target as CaValidationRequester).invoke(value)
            20 -> (target as LinkCipRequestAction).invoke(value)
            21 -> (target as BillingErrorMapper).invoke(value)
            22 -> (target as ScreenActionLambda).invoke(value)
            23 -> (target as LinkCipRequestAction).invoke(value)
            24 -> (target as LinkCipRequestAction).invoke(value)
            25 -> (target as LinkCipRequestAction).invoke(value)
            26 -> (target as LinkCipRequestAction).invoke(value)
            27 -> (target as ActionLambda).invoke(value)
            28 -> (target as LocaleLoader).invoke(value)
            else -> (target as MultiStepLambda).invoke(value)
        }
    }
}
