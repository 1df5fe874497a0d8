package app.dorrinor

import app.action.BillingBreakdownHandler
import app.action.BillingPayNavigation
import app.action.CompleteNotifier
import app.action.CompletionNotifier
import app.action.DisposeOnInfoEvent
import app.action.DiscoverAddElectricityHandler
import app.action.DiscoverAlraVoHandler
import app.action.DiscoverMoveInHandler
import app.action.DiscoverMoveOutHandler
import app.action.VelvivelNavigationAction
import app.action.MelveNorClickHandler
import app.action.MelveNorListNavigator
import app.action.ErrorNotifier
import app.action.ErrorReporter
import app.action.ListForwardFunction
import app.action.MoveInEventTracker
import app.action.MultiActionHandler
import app.action.NavigateAdvertisingFunction
import app.action.OpenHelpSupportAction
import app.action.StoreAdvertisingKeyFunction
import app.action.TncNavigation
import app.action.TriplePresenterAction
import app.action.WebviewNavigator
import app.home.callbacks.MultiActionLambda
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

/**
 * Routes each emitted value to target according to kind. The kind must match target's real type,
 * or the cast throws ClassCastException. Values outside 0 to 28, including negative ones, all go
 * to WebviewNavigator.
 */
class LambdaConsumer(private val target: Lambda<*>, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // Kind 0 also requires the value itself to be Unit.
            0 -> {
                (target as NoOpUnitFunction).invoke(value as Unit)
                return
            }
            1 -> (target as MultiActionLambda).invoke(value)
            // Kinds 2 to 5, 7 and 12 all share the MultiActionHandler path.
            2 -> (target as MultiActionHandler).invoke(value)
            3 -> (target as MultiActionHandler).invoke(value)
            4 -> (target as MultiActionHandler).invoke(value)
            5 -> (target as MultiActionHandler).invoke(value)
            6 -> (target as ErrorReporter).invoke(value)
            7 -> (target as MultiActionHandler).invoke(value)
            8 -> (target as BillingBreakdownHandler).invoke(value)
            9 -> (target as BillingPayNavigation).invoke(value)
            10 -> (target as TriplePresenterAction).invoke(value)
            11 -> (target as TncNavigation).invoke(value)
            12 -> (target as MultiActionHandler).invoke(value)
            13 -> (target as CompleteNotifier).invoke(value)
            14 -> (target as CompletionNotifier).invoke(value)
            15 -> (target as ErrorNotifier).invoke(value)
            16 -> (target as ListForwardFunction).invoke(value)
            17 -> (target as StoreAdvertisingKeyFunction).invoke(value)
            18 -> (target as NavigateAdvertisingFunction).invoke(value)
            19 -> (target as DiscoverMoveInHandler).invoke(value)
            20 -> (target as MoveInEventTracker).invoke(value)
            21 -> (target as DiscoverMoveOutHandler).invoke(value)
            22 -> (target as DiscoverAlraVoHandler).invoke(value)
            23 -> (target as DiscoverAddElectricityHandler).invoke(value)
            24 -> (target as OpenHelpSupportAction).invoke(value)
            25 -> (target as VelvivelNavigationAction).invoke(value)
            26 -> (target as DisposeOnInfoEvent).invoke(value)
            27 -> (target as MelveNorListNavigator).invoke(value)
            28 -> (target as MelveNorClickHandler).invoke(value)
            else -> (target as WebviewNavigator).invoke(value)
        }
    }
}
