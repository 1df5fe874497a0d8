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
     * kind must match the type of target, or the cast throws ClassCastException. Any kind above 28
     * is treated as AssociatedAccountDetailHandler.
     */
    override fun apply(t: Any): Any? = when (kind) {
        0 -> (target as StringIdentity).invoke(t.cast())
        1 -> (target as UpdateLandlineHandler).invoke(t.cast())
        2 -> (target as LoadOrErrorLambda).invoke(t.cast())
        3 -> (target as SwitchedResultMapper).invoke(t.cast())
        4 -> (target as SwitchedResultMapper).invoke(t.cast())
        5 -> (target as InitialDataLoader).invoke(t.cast())
        6 -> (target as SwitchedResultMapper).invoke(t.cast())
        7 -> (target as SwitchedResultMapper).invoke(t.cast())
        8 -> (target as AutoPayCheckHandler).invoke(t.cast())
        9 -> (target as AutoPayCheckHandler).invoke(t.cast())
        10 -> (target as ResponseErrorMapper).invoke(t.cast())
        // The lambda's result is dropped, and the fixed template with its {language} placeholder
        // is returned instead.
        11 -> {
            (target as TermsUrlProvider).invoke(t.cast())
            "https://www.utility.example/{language}/mobile-app/terms-conditions.html"
        }
        12 -> (target as PageUrlResolver).invoke(t.cast())
        // As with kind 11, the lambda's result is dropped and the fixed template is returned.
        13 -> {
            (target as PrivacyPolicyUrlLambda).invoke(t.cast())
            "https://www.utility.example/{language}/privacy-policy-and-statement.html"
        }
        14 -> (target as PageUrlLambda).invoke(t.cast())
        15 -> (target as AutoPayCheckHandler).invoke(t.cast())
        16 -> (target as ScreenActionLambda).invoke(t.cast())
        17 -> (target as ActionLambda).invoke(t.cast())
        18 -> (target as MoveInSubmitAction).invoke(t.cast())
        19 -> (target as ScreenActionLambda).invoke(t.cast())
        20 -> (target as ScreenActionLambda).invoke(t.cast())
        21 -> (target as ResponseErrorMapper).invoke(t.cast())
        22 -> (target as ActionLambda).invoke(t.cast())
        23 -> (target as ProfileCallbacks).invoke(t.cast())
        24 -> (target as ResponseErrorMapper).invoke(t.cast())
        25 -> (target as ActionFunction).invoke(t.cast())
        26 -> (target as RecPurchaseTemplateHandler).invoke(t.cast())
        27 -> (target as AssociatedAccountDetailHandler).invoke(t.cast())
        28 -> (target as AssociatedAccountDetailHandler).invoke(t.cast())
        else -> (target as AssociatedAccountDetailHandler).invoke(t.cast())
    }
}

// Each handler takes its own value type; the dispatcher hands the value on unchecked.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.cast(): T = this as T
