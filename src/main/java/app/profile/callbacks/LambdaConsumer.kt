/*
 * RxJava Consumer that forwards each emitted item to a stored callback object. It picks the
 * expected callback class by an integer kind, casts the target to that class, then casts it to a
 * one-argument function, and accept calls that function with the item. Each kind from 0 to 28 maps
 * to one class, and any other kind falls back to ConsumptionEventHandler.
 */
package app.profile.callbacks

import app.consumption.ConsumptionChartBuilder
import app.consumption.ConsumptionEventHandler
import app.consumption.DateRangeResetLambda
import app.consumption.DateRangeResetter
import app.consumption.ErrorForwarder2
import app.consumption.HistoryListLambda
import app.consumption.HistoryResponseHandler2
import app.consumption.IncrementLoadCounter
import app.consumption.AdvanceDateRange
import app.consumption.NextPeriodAdvancer
import app.consumption.PreviousPeriodSetter
import app.consumption.ReloadCompleteLambda
import app.consumption.ReloadIfFlaggedLambda
import app.consumption.RequestCountdownObserver
import app.consumption.ResetDateRange
import app.consumption.StateResetLambda
import app.consumption.UsageEmitLambda
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

/**
 * The target must be an instance of the class its kind selects; a mismatch is not caught here but
 * throws ClassCastException when the first item arrives.
 */
class LambdaConsumer(
    private val target: Any,
    private val kind: Int
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        // The function cast is unchecked because of erasure: it checks only that the target is a
        // one-argument function, so a wrong item type fails later, inside invoke.
        @Suppress("UNCHECKED_CAST")
        val action = when (kind) {
            0 -> target as ProfileMenuLambda
            1 -> target as ProfileMenuLambda
            2 -> target as ScreenActionLambda
            3 -> target as VerificationMethodsHandler
            4 -> target as AnalyticsEventAction
            5 -> target as NotificationResetAction
            6 -> target as EventTrackingAction
            7 -> target as RegisterCustomerInfoUpdater
            8 -> target as FxAnalyticsTrigger
            9 -> target as SecondAnalyticsTrigger
            10 -> target as ThirdAnalyticsTrigger
            11 -> target as ConsumptionEventHandler
            12 -> target as IncrementLoadCounter
            13 -> target as DateRangeResetter
            14 -> target as RequestCountdownObserver
            15 -> target as PreviousPeriodSetter
            16 -> target as HistoryListLambda
            17 -> target as UsageEmitLambda
            18 -> target as ConsumptionChartBuilder
            19 -> target as DateRangeResetLambda
            20 -> target as StateResetLambda
            21 -> target as ReloadCompleteLambda
            22 -> target as ConsumptionEventHandler
            23 -> target as ErrorForwarder2
            24 -> target as HistoryResponseHandler2
            25 -> target as ResetDateRange
            26 -> target as NextPeriodAdvancer
            27 -> target as AdvanceDateRange
            28 -> target as ReloadIfFlaggedLambda
            else -> target as ConsumptionEventHandler
        } as (Any?) -> Any?
        action.invoke(t)
    }
}
