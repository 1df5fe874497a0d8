/*
 * Turns the purchase submit response into the next step. A 200 code navigates to the purchase
 * result route; any other code shows the response message in the subtitle.
 */
package app.rec.callbacks

import android.widget.TextView
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.rec.models.RecSubmitResponse
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormSummaryScreen

class SubmitResponseHandler(private val screen: RecPurchaseFormSummaryScreen) : (RecSubmitResponse?) -> Unit {
    /** As SwitchConsumer 10 passes it: the value is a RecSubmitResponse. */
    @JvmName("invokeAny")
    operator fun invoke(value: Any) = invoke(value as RecSubmitResponse?)

    override fun invoke(response: RecSubmitResponse?) {
        if (response != null && response.code == 200) {
            // Passes the application reference number, the submitted caNo, the 200 code and the
            // rec_summary tag; when data is null it still navigates, with a null reference number.
            screen.router.navigate(
                MainRoute.RecPurchaseFormResult(
                    response.data?.applicationReferNo,
                    screen.submitRequest?.caNo,
                    200,
                    "rec_summary"
                )
            )
        } else {
            (screen.binding.subtitle as TextView).text = response!!.message
        }
    }
}
