package app.billing.flow

import app.billing.callbacks.ComponentBindingLambda
import app.consumption.bindings.ConsumptionLandingUiUpdate
import app.consumption.bindings.LandingEventTripleMapper
import app.consumption.bindings.LandingTabSelectedHandler
import app.profile.callbacks.AddAccountDialogAction
import app.profile.callbacks.AppSettingsActionHandler
import app.profile.callbacks.BiometricPopupAction
import app.profile.callbacks.BiometricTncDialogLauncher
import app.profile.callbacks.ProfileActionFunction
import accountsearch.FallbackConsumptionAlertResponse
import io.reactivex.functions.Function
import movein.flow.ActionLambda
import movein.flow.LinkCipRequestAction

// Adapts the wrapped lambda to an Rx Function; kind selects the lambda's concrete class.
class MappingFunction(private val function: Any, private val kind: Int) : Function<Any,Any?> {
    /**
     * RxJava 2 operators such as map reject a null mapper result, so the wrapped lambdas must
     * return non-null here.
     */
    override fun apply(t: Any): Any? {
        when (kind) {
            // Each kind must match the lambda's concrete class, or the cast fails with
            // ClassCastException when apply runs, not when this is built.
            0 -> return (function as TncLookupLambda).invoke(t)
            1 -> return (function as CodeLookupMapper).invoke(t)
            // Kinds 2, 4, 5, 6 and 8 all cast to LinkCipRequestAction, and 11 to 14 all cast to
            // ConsumptionLandingUiUpdate, so they behave the same here.
            2 -> return (function as LinkCipRequestAction).invoke(t)
            3 -> return (function as ActionLambda).invoke(t)
            4 -> return (function as LinkCipRequestAction).invoke(t)
            5 -> return (function as LinkCipRequestAction).invoke(t)
            6 -> return (function as LinkCipRequestAction).invoke(t)
            7 -> return (function as FallbackConsumptionAlertResponse).invoke(t)
            8 -> return (function as LinkCipRequestAction).invoke(t)
            9 -> return (function as LandingEventTripleMapper).invoke(t)
            10 -> return (function as LandingTabSelectedHandler).invoke(t)
            11 -> return (function as ConsumptionLandingUiUpdate).invoke(t)
            12 -> return (function as ConsumptionLandingUiUpdate).invoke(t)
            13 -> return (function as ConsumptionLandingUiUpdate).invoke(t)
            14 -> return (function as ConsumptionLandingUiUpdate).invoke(t)
            15 -> return (function as ProfileActionFunction).invoke(t)
            16 -> return (function as ComponentBindingLambda).invoke(t)
            17 -> return (function as ProfileActionFunction).invoke(t)
            18 -> {
                // The lambda's result is ignored; this mapping always yields false.
                (function as ProfileActionFunction).invoke(t)
                return false
            }
            19 -> return (function as ProfileActionFunction).invoke(t)
            20 -> return (function as ProfileActionFunction).invoke(t)
            21 -> return (function as AddAccountDialogAction).invoke(t)
            22 -> return (function as ProfileActionFunction).invoke(t)
            23 -> return (function as ComponentBindingLambda).invoke(t)
            24 -> return (function as BiometricPopupAction).invoke(t)
            25 -> return (function as AppSettingsActionHandler).invoke(t)
            26 -> return (function as ComponentBindingLambda).invoke(t)
            27 -> return (function as ProfileActionFunction).invoke(t)
            28 -> return (function as BiometricTncDialogLauncher).invoke(t)
            else -> return (function as ProfileActionFunction).invoke(t)
        }
    }
}
