/*
 * Reads `callback` according to the `click` code. With 0 it treats the callback as a no-argument
 * function and calls it when the view loses focus. With any other code it treats the callback as a
 * RefundNewScreen and, when the view gains focus, logs an analytics event chosen by the move
 * request's flow type.
 */
package app.billing.adapters

import android.view.View
import analytics.Analytics
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen

class FocusChangeListener2(private val callback: Any, private val click: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (click) {
            0 -> {
                // Notifies the e-mail list once the field loses focus
                @Suppress("UNCHECKED_CAST")
                val focusChangeListener = callback as () -> Unit
                if (!hasFocus) {
                    focusChangeListener()
                }
            }
            else -> {
                val request = (callback as RefundNewScreen).userInfoServiceV2.moveInRequestModel
                if (hasFocus) {
                    // A null flow type becomes "", which matches neither case, so nothing is
                    // logged.
                    when (request.moveFlowType ?: "") {
                        "MOVE_FLOW_HOME_MOVE" -> {
                            Analytics.logEvent("49K32D")
                        }
                        "MOVE_FLOW_MOVE_OUT" -> {
                            Analytics.logEvent("4D4VET")
                        }
                    }
                }
            }
        }
    }
}
