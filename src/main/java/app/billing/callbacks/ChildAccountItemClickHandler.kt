/*
 * Routes a click on a child account item to a destination chosen by the event type string.
 * "child_account_view_details" opens the account detail route, and
 * "child_account_view_consumption" opens the consumption contract landing. Any other event type
 * does nothing, apart from clearing the screen's loading flag.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.models.ChildAccountItemModel
import com.belvavex.clp_revamp.modules.billing.screen.ViewChildAccountScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Handles click on a child account item (view details or view consumption)
 */
class ChildAccountItemClickHandler(
    private val screen: ViewChildAccountScreen
) : Function2<ChildAccountItemModel, String, Unit> {

    override fun invoke(item: ChildAccountItemModel, eventType: String) {
        // The loading flag is cleared first, so it is reset even when the event type matches
        // neither route.
        screen.isLoading = false
        if (eventType == "child_account_view_details") {
            screen.router.navigate(
                MainRoute.ViewChildAccountDetail(
                    item.ca,
                    item.bannerCategory ?: ""
                )
            )
        } else if (eventType == "child_account_view_consumption") {
            screen.router.navigate(
                MainRoute.ConsumptionContractLanding(item.ca)
            )
        }
    }
}
