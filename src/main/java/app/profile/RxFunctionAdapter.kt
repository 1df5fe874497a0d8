/*
 * Lets typed Kotlin handlers be used where RxJava wants a Function: RxFunctionAdapter keeps an
 * untyped target and an integer kind, casts the target by kind and calls it with the value
 * unchecked. The flatMap extension and TypedFunctionAdapter reuse that dispatch and cast its
 * result to an ObservableSource or to the caller's R. Target and kind must be paired by the
 * caller; nothing checks them when the adapter is built.
 */
package app.profile

import app.association.listeners.AssociatedAccountDetailHandler
import movein.flow.ActionLambda
import app.movein.ui.MoveInSubmitAction
import app.profile.callbacks.ActionFunction
import app.profile.callbacks.ScreenActionLambda
import app.rec.callbacks.RecPurchaseTemplateHandler

import io.reactivex.functions.Function
import app.profile.UrlKeyResolver as PageUrlResolver
import app.profile.UrlLookupLambda as PageUrlLambda

import kotlin.jvm.internal.Lambda

/**
 * Adapts a lambda to RxJava's [Function]. The [kind] discriminator tells which lambda type [target] holds.
 */
class RxFunctionAdapter(
    private val target: Any,
    private val kind: Int
) : Function<Any, Any?> {
    /**
     * Several kinds share a target type, such as 3, 4, 6 and 7 for SwitchedResultMapper; any kind
     * outside 0 to 28, negatives included, is treated as an AssociatedAccountDetailHandler.
     */
    override fun apply(t: Any): Any? = when (kind) {
        0 -> (target as StringIdentity).invoke(t)
        1 -> (target as UpdateLandlineHandler).invoke(t)
        2 -> (target as LoadOrErrorLambda).invoke(t)
        3 -> (target as SwitchedResultMapper).invoke(t)
        4 -> (target as SwitchedResultMapper).invoke(t)
        5 -> (target as InitialDataLoader).invoke(t)
        6 -> (target as SwitchedResultMapper).invoke(t)
        7 -> (target as SwitchedResultMapper).invoke(t)
        8 -> (target as AutoPayCheckHandler).invoke(t)
        9 -> (target as AutoPayCheckHandler).invoke(t)
        10 -> (target as ResponseErrorMapper).invoke(t)
        // The target runs only for its side effects; its result is discarded and the fixed URL
        // template, with {language} unreplaced, is returned.
        11 -> {
            (target as TermsUrlProvider).invoke(t)
            "https://www.utility.example/{language}/mobile-app/terms-conditions.html"
        }
        12 -> (target as PageUrlResolver).invoke(t)
        // As with kind 11, the privacy policy template replaces the target's result.
        13 -> {
            (target as PrivacyPolicyUrlLambda).invoke(t)
            "https://www.utility.example/{language}/privacy-policy-and-statement.html"
        }
        14 -> (target as PageUrlLambda).invoke(t)
        15 -> (target as AutoPayCheckHandler).invoke(t)
        16 -> (target as ScreenActionLambda).invoke(t)
        17 -> (target as ActionLambda).invoke(t)
        18 -> (target as MoveInSubmitAction).invoke(t)
        19 -> (target as ScreenActionLambda).invoke(t)
        20 -> (target as ScreenActionLambda).invoke(t)
        21 -> (target as ResponseErrorMapper).invoke(t)
        22 -> (target as ActionLambda).invoke(t)
        23 -> (target as ProfileCallbacks).invoke(t)
        24 -> (target as ResponseErrorMapper).invoke(t)
        25 -> (target as ActionFunction).invoke(t)
        26 -> (target as RecPurchaseTemplateHandler).invoke(t)
        27 -> (target as AssociatedAccountDetailHandler).invoke(t)
        28 -> (target as AssociatedAccountDetailHandler).invoke(t)
        else -> (target as AssociatedAccountDetailHandler).invoke(t)
    }
}

// Each handler takes its own value type; the dispatcher hands the value on unchecked.
@Suppress("UNCHECKED_CAST")
private fun Function1<*, *>.invoke(value: Any?): Any? = (this as Function1<Any?, Any?>).invoke(value)

/** flatMap through the adapter: its request kinds return an ObservableSource. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> io.reactivex.Observable<T>.flatMap(mapper: RxFunctionAdapter): io.reactivex.Observable<Any> =
    flatMap { value: T -> mapper.apply(value) as io.reactivex.ObservableSource<Any> }

/** RxFunctionAdapter with the result type its caller expects (a field mapper's String, ...). */
class TypedFunctionAdapter<R>(target: Any, kind: Int) : Function<Any, R> {
    /**
     * Wraps its own RxFunctionAdapter, so kinds dispatch exactly as there.
     */
    private val adapter = RxFunctionAdapter(target, kind)

    /**
     * R is erased, so this cast checks nothing; a wrong R fails with ClassCastException where the
     * caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): R = adapter.apply(value) as R
}
