package app.billing.flow

import accountsearch.ErrorReporter
import app.consumption.bindings.ConsumptionDownloadOptionsHandler
import app.consumption.bindings.ConsumptionErrorHandler
import app.consumption.bindings.ConsumptionLandingUiUpdate
import app.consumption.bindings.ConsumptionToggleHandler
import app.consumption.bindings.ContractListResultHandler
import app.consumption.bindings.ContractListUpdateHandler
import app.consumption.bindings.ContractLandingAccountHandler
import app.movein.callbacks.ScreenActionLambda
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

// Forwards each received value to the wrapped callback, whose type is selected by kind.
class LambdaConsumer2(val target: Lambda<*>, val kind: Int) : Consumer<Any?> {
    /**
     * kind is never checked when the consumer is built. If kind does not match target's real type,
     * the first value throws ClassCastException inside the stream.
     */
    override fun accept(value: Any?) {
        when (kind) {
            // Kinds that share a cast, such as 0 and 1, behave identically. The value is passed on
            // unchanged, including null.
            0 -> (target as AmountCallback).invoke(value)
            1 -> (target as AmountCallback).invoke(value)
            2 -> (target as ScreenActionLambda).invoke(value)
            3 -> (target as ChoiceCallback).invoke(value)
            4 -> (target as ChoiceCallback).invoke(value)
            5 -> (target as ChoiceCallback).invoke(value)
            6 -> (target as SelectionCallback).invoke(value)
            7 -> (target as SelectionCallback).invoke(value)
            8 -> (target as SelectionCallback).invoke(value)
            9 -> (target as ValueCallback).invoke(value)
            10 -> (target as ResultCallback).invoke(value)
            11 -> (target as ResultCallback).invoke(value)
            12 -> (target as ResultCallback).invoke(value)
            13 -> (target as DateCallback).invoke(value)
            14 -> (target as InputCallback).invoke(value)
            15 -> (target as StateCallback).invoke(value)
            16 -> (target as UpdateCallback).invoke(value)
            17 -> (target as ScreenActionLambda).invoke(value)
            18 -> (target as ScreenActionLambda).invoke(value)
            19 -> (target as ErrorReporter).invoke(value)
            20 -> (target as ContractListResultHandler).invoke(value)
            21 -> (target as ContractLandingAccountHandler).invoke(value)
            22 -> (target as ContractListUpdateHandler).invoke(value)
            23 -> (target as ConsumptionErrorHandler).invoke(value)
            24 -> (target as ConsumptionLandingUiUpdate).invoke(value)
            25 -> (target as ConsumptionLandingUiUpdate).invoke(value)
            26 -> (target as ConsumptionLandingUiUpdate).invoke(value)
            27 -> (target as ConsumptionLandingUiUpdate).invoke(value)
            // Any kind above 28, and any negative kind, takes the else branch and is treated as a
            // ConsumptionDownloadOptionsHandler.
            28 -> (target as ConsumptionToggleHandler).invoke(value)
            else -> (target as ConsumptionDownloadOptionsHandler).invoke(value)
        }
    }
}
