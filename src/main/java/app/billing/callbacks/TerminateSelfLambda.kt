/*
 * A callback whose `kind` picks its action on the terminate-self screen. Kind 0 records a
 * BillingPageEvent through Tracking, hides the error text and returns a Triple built from the
 * screen's CA number. Every other kind treats its argument as an error message and passes it to
 * the screen's screenErrorHandler.
 */
package app.billing.callbacks

import android.view.View
import android.widget.TextView
import app.analytics.events.BillingPageEvent
import com.belvavex.clp_revamp.modules.billing.screen.TerminateSelfScreen
import analytics.event.Tracking

class TerminateSelfLambda(val screen: TerminateSelfScreen, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                Tracking.track(
                    BillingPageEvent(
                        "terminate_self_selected_bill_date",
                        "eyyR3t",
                        "Terminate self selected bill date",
                        "eyyR3t",
                        "eBilling_terminate_self_selected_bill_date"
                    )
                )
                (screen.binding.errorTv as TextView).visibility = View.GONE
                // This is the only branch with a result other than Unit; p1 is ignored here, and
                // the middle value is always empty.
                return Triple(screen.caNumber, "", "selfSelectedTerminate")
            }

            else -> {
                // For kinds other than 0, p1 must be a String, or this cast throws
                // ClassCastException.
                val message = p1 as String
                screen.screenErrorHandler(message)
            }
        }
        return Unit
    }
}
