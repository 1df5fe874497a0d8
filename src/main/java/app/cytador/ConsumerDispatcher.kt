/*
 * Adapts one stored handler object to RxJava's Consumer interface, choosing by an integer index
 * which concrete type the handler is cast to before the emitted value is passed on. The function
 * and index are fixed at construction and must agree: a handler whose class does not match the
 * cast for its index fails with ClassCastException when a value arrives.
 */
package app.cytador

import app.net.ActionHandler
import app.billing.flow.ErrorCallback
import app.electricity.listeners.AddElectricityLandingTracker
import app.electricity.listeners.ContactErrorHandler
import app.electricity.listeners.ServiceNextStepHandler
import app.electricity.listeners.ServiceResetHandler
import app.electricity.listeners.ServiceErrorHandler
import app.electricity.listeners.ReminderVisibilityHandler
import app.electricity.bp.StepActionHandler
import app.electricity.bp.BpAddServiceResponseHandler
import app.ui.listeners.BarChartHandler
import io.reactivex.functions.Consumer

class ConsumerDispatcher(
    private val function: Any,
    private val index: Int
) : Consumer<Any?> {
    // The index selects the callback type that the wrapped function is cast to before it is invoked
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        // Indices 10 to 12 share one cast, as do 20 to 22 and 24 to 27; any index outside 0 to 28,
        // negative ones included, falls to else and is treated like 28.
        when (index) {
            0 -> ((function as ErrorCallback) as (Any?) -> Any?).invoke(t)
            // Indices 1 to 4 also cast the value itself, so for example index 3 with true calls
            // AgreeTermsAction with true, while a null or non-Boolean value throws before the
            // handler runs.
            1 -> (function as LoadAccountsAction).invoke(t as Unit)
            2 -> (function as ShowAccountNumberToolTipAction).invoke(t as Unit)
            3 -> (function as AgreeTermsAction).invoke(t as Boolean)
            4 -> (function as TriggerCaptchaAction).invoke(t as Unit)
            // These casts to (Any?) -> Any? check only that the handler is a one-argument
            // function; the value is passed on without a type check here.
            5 -> ((function as OpenEeusWebviewAction) as (Any?) -> Any?).invoke(t)
            6 -> ((function as EmitCheckedFlag) as (Any?) -> Any?).invoke(t)
            7 -> ((function as SubmitApplicationHandler) as (Any?) -> Any?).invoke(t)
            8 -> ((function as GoToApplicationHandler) as (Any?) -> Any?).invoke(t)
            9 -> ((function as GoToContactHandler) as (Any?) -> Any?).invoke(t)
            10 -> ((function as SubmitResultLambda) as (Any?) -> Any?).invoke(t)
            11 -> ((function as SubmitResultLambda) as (Any?) -> Any?).invoke(t)
            12 -> ((function as SubmitResultLambda) as (Any?) -> Any?).invoke(t)
            13 -> ((function as AddElectricityLandingTracker) as (Any?) -> Any?).invoke(t)
            14 -> ((function as ActionHandler) as (Any?) -> Any?).invoke(t)
            15 -> ((function as ContactErrorHandler) as (Any?) -> Any?).invoke(t)
            16 -> ((function as ServiceNextStepHandler) as (Any?) -> Any?).invoke(t)
            17 -> ((function as ServiceResetHandler) as (Any?) -> Any?).invoke(t)
            18 -> ((function as ServiceErrorHandler) as (Any?) -> Any?).invoke(t)
            19 -> ((function as ReminderVisibilityHandler) as (Any?) -> Any?).invoke(t)
            20 -> ((function as StepActionHandler) as (Any?) -> Any?).invoke(t)
            21 -> ((function as StepActionHandler) as (Any?) -> Any?).invoke(t)
            22 -> ((function as StepActionHandler) as (Any?) -> Any?).invoke(t)
            23 -> ((function as BpAddServiceResponseHandler) as (Any?) -> Any?).invoke(t)
            24 -> ((function as StepActionHandler) as (Any?) -> Any?).invoke(t)
            25 -> ((function as StepActionHandler) as (Any?) -> Any?).invoke(t)
            26 -> ((function as StepActionHandler) as (Any?) -> Any?).invoke(t)
            27 -> ((function as StepActionHandler) as (Any?) -> Any?).invoke(t)
            28 -> ((function as BarChartHandler) as (Any?) -> Any?).invoke(t)
            else -> ((function as BarChartHandler) as (Any?) -> Any?).invoke(t)
        }
    }
}
