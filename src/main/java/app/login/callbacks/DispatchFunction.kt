package app.login.callbacks

import app.dialog.SingleValueHolder
import app.home.callbacks.MultiActionLambda
import app.login.flow.ConsolidateRequestMapper
import app.login.flow.LocaleLabelsFetcher
import app.login.flow.LocalizedLoadAction
import app.login.flow.LoginPairOrErrorHandler
import app.login.flow.LoginSubmitAction
import app.login.flow.ProfileLoadStep
import app.login.flow.TouchIdBindingFlow
import app.login.flow.TouchIdLoginFunction
import app.movein.ui.MultiStepLambda
import app.splash.RefreshTokenMapper
import io.reactivex.functions.Function
import movein.flow.ActionLambda
import java.io.Serializable

// Forwards the value to the wrapped function selected by kind.
class DispatchFunction(
    val target: Serializable,
    val kind: Int
) : Function<Any, Any?> {
    /**
     * Kind fixes both the cast and the call. A target whose runtime type does not match its kind
     * fails with ClassCastException only when apply runs, not at construction.
     */
    override fun apply(value: Any): Any? = when (kind) {
        0 -> (target as VerifyIdentityHandler).invoke(value)
        1 -> (target as ChildAccountRemovalViewModel).invoke(value)
        2 -> (target as BillingPresenter).invoke(value)
        3 -> (target as ConsolidateRequestMapper).invoke(value)
        // Kinds 4–7, 10, 16, 21, 23, 24, 26, 27 and every unlisted kind make this same
        // MultiActionLambda call.
        4 -> (target as MultiActionLambda).invoke(value)
        5 -> (target as MultiActionLambda).invoke(value)
        6 -> (target as MultiActionLambda).invoke(value)
        7 -> (target as MultiActionLambda).invoke(value)
        8 -> (target as TouchIdLoginFunction).invoke(value)
        9 -> (target as ActionLambda).invoke(value)
        10 -> (target as MultiActionLambda).invoke(value)
        11 -> (target as LocaleLabelsFetcher).invoke(value)
        12 -> (target as RefreshTokenMapper).invoke(value)
        13 -> (target as LoginPairOrErrorHandler).invoke(value)
        14 -> (target as LoginSubmitAction).invoke(value)
        15 -> (target as TouchIdBindingFlow).invoke(value)
        16 -> (target as MultiActionLambda).invoke(value)
        17 -> (target as RefreshTokenMapper).invoke(value)
        18 -> (target as BillingPresenter).invoke(value)
        19 -> (target as ProfileLoadStep).invoke(value)
        // Kind 20 ignores the incoming value and wraps the first element of the target pair
        // instead.
        20 -> SingleValueHolder((target as Pair<*, *>).first)
        21 -> (target as MultiActionLambda).invoke(value)
        22 -> (target as MultiStepLambda).invoke(value)
        23 -> (target as MultiActionLambda).invoke(value)
        24 -> (target as MultiActionLambda).invoke(value)
        25 -> (target as ActionLambda).invoke(value)
        26 -> (target as MultiActionLambda).invoke(value)
        27 -> (target as MultiActionLambda).invoke(value)
        // Any kind outside 0–28 falls through to the MultiActionLambda branch below.
        28 -> (target as LocalizedLoadAction).invoke(value)
        else -> (target as MultiActionLambda).invoke(value)
    }
}
