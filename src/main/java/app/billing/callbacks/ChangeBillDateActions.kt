/*
 * Routes one callback to the preferred-bill-date screen by kind. Kind 0 passes the input error
 * string to the screen's error handler, and kind 1 records a submit tracking event and hides the
 * error text. Any other kind returns a Triple of screen.caNumber, the selected bill date and a
 * fixed marker string.
 */
package app.billing.callbacks

import android.view.View
import app.analytics.events.BillingPageEvent
import com.belvavex.clp_revamp.modules.billing.screen.ChangePreferredBillDateScreen
import analytics.event.Tracking

class ChangeBillDateActions(
    val screen: ChangePreferredBillDateScreen,
    val kind: Int
) : Function1<Any?,Any> {
    override fun invoke(input: Any?): Any{
        when(kind){
            0 -> {
                // A null input passes this cast but fails at the !! on the next line, so the
                // handler never sees null.
                val error = input as String?
                screen.screenErrorHandler(error!!)
                return Unit
            }

            1 -> {
                Tracking.track(
                    BillingPageEvent(
                        "change_preferred_bill_date_submit",
                        "2teMqc",
                        "Submit",
                        "er8DUt",
                        "eBilling_payment_extended"
                    )
                )

                // Submitting clears any error shown from an earlier attempt. Both of these
                // branches return Unit only because invoke is typed to return Any.
                screen.binding.errorTv.visibility =View.GONE
                return Unit
            }
            else -> {
                return Triple(screen.caNumber,screen.selectedBillDate,"selfSelectedChangeDate")
            }
        }
    }

}
