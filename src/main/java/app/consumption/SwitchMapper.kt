/*
 * Adapts one of many mapping lambdas to an RxJava Function by casting mapper to the type that kind
 * selects and invoking it with the incoming item. Kind is fixed at construction, and several kinds
 * share one lambda type, so the kind only picks the cast.
 */
package app.consumption

import app.billing.flow.ErrorFallbackProvider
import app.movein.ui.MultiStepLambda
import app.profile.AssociatedAccountHandler
import app.profile.AssociatedAccountSubmitLambda
import app.profile.AssociatedAccountSubmitter
import app.profile.AssociatedAccountValidator
import app.profile.DeleteAssociatedAccountAction
import app.profile.IdentityPairLambda
import app.profile.LoadSecondaryContractsAction
import app.profile.PairIdentity
import app.profile.callbacks.ActionFunction
import movein.flow.ActionLambda
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda

/**
 * The trailing !! turns a null result into a NullPointerException, since RxJava does not accept
 * null from a mapping function.
 */
class SwitchMapper(val mapper: Lambda<Any?>, val kind: Int) : Function<Any, Any> {
    /**
     * Kinds 0 to 28 are listed. Any other value, negative or above 28, is treated as a
     * DeleteAssociatedAccountAction, and a mapper of the wrong type throws ClassCastException.
     */
    override fun apply(p0: Any): Any = (when (kind) {
        0 -> (mapper as ContinuePairLambda).invoke(p0)
        1 -> (mapper as LocaleFetchLambda).invoke(p0)
        2 -> (mapper as ErrorFallbackMapper).invoke(p0)
        3 -> (mapper as ActionFunction).invoke(p0)
        4 -> (mapper as ConsumptionHistoryLoader).invoke(p0)
        // Kinds 5, 6, 9, 10, 12 and 14 all forward to DispatchLambda and behave the same.
        5 -> (mapper as DispatchLambda).invoke(p0)
        6 -> (mapper as DispatchLambda).invoke(p0)
        7 -> (mapper as ActionLambda).invoke(p0)
        8 -> (mapper as MultiStepLambda).invoke(p0)
        9 -> (mapper as DispatchLambda).invoke(p0)
        10 -> (mapper as DispatchLambda).invoke(p0)
        11 -> (mapper as LocalizedFetchLambda).invoke(p0)
        12 -> (mapper as DispatchLambda).invoke(p0)
        13 -> (mapper as ErrorFallbackMapper).invoke(p0)
        14 -> (mapper as DispatchLambda).invoke(p0)
        15 -> (mapper as ErrorFallbackProvider).invoke(p0)
        16 -> (mapper as ActionFunction).invoke(p0)
        17 -> (mapper as ErrorFallbackMapper).invoke(p0)
        18 -> (mapper as LocaleTextMapper).invoke(p0)
        19 -> (mapper as LocaleTextLoader).invoke(p0)
        20 -> (mapper as ErrorFallbackMapper).invoke(p0)
        21 -> (mapper as ActionFunction).invoke(p0)
        22 -> (mapper as AssociatedAccountSubmitLambda).invoke(p0)
        23 -> (mapper as LoadSecondaryContractsAction).invoke(p0)
        24 -> (mapper as IdentityPairLambda).invoke(p0)
        25 -> (mapper as AssociatedAccountValidator).invoke(p0)
        26 -> (mapper as PairIdentity).invoke(p0)
        27 -> (mapper as AssociatedAccountSubmitter).invoke(p0)
        28 -> (mapper as AssociatedAccountHandler).invoke(p0)
        else -> (mapper as DeleteAssociatedAccountAction).invoke(p0)
    })!!
}
