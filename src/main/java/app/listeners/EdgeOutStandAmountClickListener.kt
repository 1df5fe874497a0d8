/*
 * Handles clicks on an EdgeOutStandAmountAlertView, with mode choosing the branch. Mode 0 acts
 * only on the action view: it reports one of two events, dismisses the alert, then runs the shared
 * acceptAction callback. Any other mode reports one of two other events and only dismisses.
 */
package app.listeners

import android.view.View
import app.analytics.AnalyticsReporter
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.movein.components.EdgeOutStandAmountAlertView

public class EdgeOutStandAmountClickListener(
    private val alertView: EdgeOutStandAmountAlertView,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.mode) {
            0 -> {
                if (v == alertView.binding?.actionView) {
                    // The enum's code is converted with toInt so it can be compared with the
                    // integer depositCode; this match picks which event is sent.
                    val isDepositLessThan3000 = alertView.depositCode == ErrorCode.MoveInDepositLessThan3000.code.toInt()

                    // Analytics for the specific action events
                    if (isDepositLessThan3000) {
                        AnalyticsReporter.send("8HHSUW")
                    } else {
                        AnalyticsReporter.send("6OWS42")
                    }

                    alertView.dismiss()
                    // acceptAction is read from the alert view's class, not this instance, and is
                    // skipped when null; it still gets the dialog and view after dismissal.
                    EdgeOutStandAmountAlertView.acceptAction?.invoke(alertView.dialog, alertView.view)
                }
            }
            else -> {
                val isDepositLessThan3000 = alertView.depositCode == ErrorCode.MoveInDepositLessThan3000.code.toInt()

                if (isDepositLessThan3000) {
                    AnalyticsReporter.send("VUXNIN")
                } else {
                    AnalyticsReporter.send("CWJVLO")
                }
                alertView.dismiss()
            }
        }
    }
}
