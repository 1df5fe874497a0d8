package app.action

import app.net.ActionHandler
import app.alravo.ui.AlraVoOutClickMapper
import app.alravo.ui.AlraVoHandler
import app.alravo.ui.MoveInSummaryEventAction
import app.alravo.ui.IdentityStatusHandler
import app.alravo.ui.TurnOffDateAction
import app.alravo.ui.DeactivationToggleHandler
import app.moveout.PopRouteAction
import app.moveout.MoveOutConfirmAction
import io.reactivex.Notification
import io.reactivex.functions.Consumer

/**
 * Dispatches one RxJava Consumer to a wrapped function picked by typeInt. The function and the
 * value must match the casts for that code, or accept throws ClassCastException.
 */
internal class LambdaConsumer(val function: Function<*>, private val typeInt: Int) : Consumer<Any?> {
    override fun accept(v: Any?) {
        // Any code above 28, and any negative code, falls to the last branch and needs a
        // MoveOutConfirmAction.
        when(typeInt) {
            0 -> (function as SplashAdsHandler).invoke(v as Unit)
            // Only codes 1, 7 and 8 take a Notification. Every other code takes Unit, so any other
            // value throws there.
            1 -> (function as ForwardErrorFunction).invoke(v as Notification<*>)
            2 -> (function as NavigateMelveNorFunction).invoke(v as Unit)
            3 -> (function as NavigateNoClpAccountFunction).invoke(v as Unit)
            4 -> (function as NavigateMelveNorListFunction).invoke(v as Unit)
            5 -> (function as NavigateEditDisplayNameFunction).invoke(v as Unit)
            6 -> (function as NavigateLoginLandingFunction).invoke(v as Unit)
            7 -> (function as ErrorNotificationHandler).invoke(v as Notification<Any?>)
            8 -> (function as ServicesErrorForwarder).invoke(v as Notification<Any?>)
            9 -> (function as RefreshTrigger).invoke(v as Unit)
            10 -> (function as ErrorNotifyAction).invoke(v as Unit)
            11 -> (function as ActionHandler).invoke(v as Unit)
            // Several codes share a handler type. typeInt only selects the casts, so codes 11, 12
            // and 18 behave alike.
            12 -> (function as ActionHandler).invoke(v as Unit)
            13 -> (function as AlraVoOutClickMapper).invoke(v as Unit)
            14 -> (function as AlraVoHandler).invoke(v as Unit)
            15 -> (function as AlraVoHandler).invoke(v as Unit)
            16 -> (function as AlraVoHandler).invoke(v as Unit)
            17 -> (function as MoveInSummaryEventAction).invoke(v as Unit)
            18 -> (function as ActionHandler).invoke(v as Unit)
            19 -> (function as MoveInSummaryEventAction).invoke(v as Unit)
            20 -> (function as IdentityStatusHandler).invoke(v as Unit)
            21 -> (function as MoveInSummaryEventAction).invoke(v as Unit)
            22 -> {
                // Only checks the types; the action itself is not invoked
                function as MoveInSummaryEventAction
                v as Unit
            }
            23 -> (function as MoveInSummaryEventAction).invoke(v as Unit)
            24 -> (function as MoveInSummaryEventAction).invoke(v as Unit)
            25 -> (function as MoveInSummaryEventAction).invoke(v as Unit)
            26 -> (function as TurnOffDateAction).invoke(v as Unit)
            27 -> (function as DeactivationToggleHandler).invoke(v as Unit)
            28 -> (function as PopRouteAction).invoke(v as Unit)
            else -> (function as MoveOutConfirmAction).invoke(v as Unit)
        }
    }
}
