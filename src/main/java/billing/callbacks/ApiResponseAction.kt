/*
 * Unpacks an API result for the callback by kind: a list passes through, a notification's error
 * goes through getErrorCode with a CallbackAdapter, an auto-pay check becomes its registered flag,
 * and any other kind yields a profile response's data.
 */
package billing.callbacks

import app.billing.flow.PpsPaymentViewModel
import app.movein.ui.CallbackAdapter
import com.belvavex.clp_revamp.modules.billing.models.CheckAutoPayAppliedResponse
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import io.reactivex.Notification

// Callback for API results; [kind] selects how the input is unpacked before it reaches [callback].
class ApiResponseAction(
    private val kind: Int,
    private val callback: Function1<Any?, Unit>,
) : Function1<Any?, Unit> {

    // Uses kind=2 (auto-pay check); the view model is not stored.
    constructor(viewModel: PpsPaymentViewModel, callback: Function1<Any?, Unit>) : this(2, callback)

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val result = input as List<*>
                callback(result)
            }
            1 -> {
                val error = (input as Notification<*>).error
                // Notifications without an error, such as values or completion, never reach the
                // callback.
                if (error != null) {
                    error.getErrorCode(CallbackAdapter(3, callback))
                }
            }
            2 -> {
                val response = input as CheckAutoPayAppliedResponse
                if (response.code == 200) {
                    // A 200 answer with no data passes null rather than false.
                    callback(response.data?.registered)
                } else {
                    callback(true)
                }
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here.
                callback((input as ProfileModelResponse).data)
            }
        }
    }
}
