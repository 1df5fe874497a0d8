/*
 * Sends a move-in analytics event when a field on the identity verification screen gains focus
 * while the screen's focusCount is zero, with kind choosing which event code is sent. Both
 * branches require a move flow type of MOVE_FLOW_MOVE_IN, and a null flow type is treated as
 * empty, so nothing is sent.
 */
package app.login.callbacks

import android.view.View
import app.analytics.AnalyticsReporter
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen

class VerifyIdentityFocusListener(private val screen: VerifyIdentitySupperScreen, private val kind: Int): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                if (hasFocus && screen.focusCount == 0) {
                    if ((screen.identityViewModel().flowInfo.moveFlowType ?: "") == "MOVE_FLOW_MOVE_IN") {
                        AnalyticsReporter.send("FUB63B")
                    }
                }
            }
            else -> {
                if (hasFocus && screen.focusCount == 0) {
                    if ((screen.identityViewModel().flowInfo.moveFlowType ?: "") == "MOVE_FLOW_MOVE_IN") {
                        AnalyticsReporter.send("NXC3AQ")
                    }
                }
            }
        }
    }
}
