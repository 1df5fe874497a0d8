/*
 * Handles the reply to a bill-extension submit: it unwraps an RxJava Notification if one arrives,
 * and on code 200 routes to the approved screen built from the request model.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.ExtensionDateSubmitResponse
import com.belvavex.clp_revamp.modules.billing.models.RequestForBillExtensionModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class BillExtensionSubmitLambda(
    private val owner: BillExtensionViewModel,
    private val model: RequestForBillExtensionModel,
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        // Null input, an error notification or any non-ExtensionDateSubmitResponse value ends here
        // with no action.
        val result = ((response as? io.reactivex.Notification<*>)?.value ?: response) as? ExtensionDateSubmitResponse ?: return
        // Any other code leaves the screen unchanged.
        if (result.code == 200) {
            val route = MainRoute.RequestForBillApproved(
                model.caNumber,
                model.caAddress,
                model.dueDate,
                "bill_final_type_payment_extended",
                "",
                model.showAutoPay,
                model.bannerCategory
            )
            owner.router.navigateTo(route)
        }
    }
}
