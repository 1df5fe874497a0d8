/*
 * Acts on an auto-pay check response for one account item. A 200 response with data either routes
 * to the registered screen with argument 1 or prefills the shared auto-pay request and opens
 * setup. Any other code, or null data, does nothing.
 */
package app.profile

import com.belvavex.clp_revamp.modules.billing.models.CheckAutoPayAppliedResponse
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class AutoPayStatusHandler(
    private val viewModel: ProfileViewModel,
    private val casItem: CasItem
) : (CheckAutoPayAppliedResponse) -> Unit {

    override fun invoke(it: CheckAutoPayAppliedResponse) {
        if (it.code == 200) {
            it.data?.let { checkAutoPayAppliedResponse ->
                if (checkAutoPayAppliedResponse.registered == true) {
                    viewModel.router.navigate(MainRoute.AutoPayRegistered(1))
                } else {
                    // The shared request object is mutated in place, and all four fields are
                    // written before navigate, so it holds this item's values when the setup route
                    // opens.
                    viewModel.userInfoServiceV2.autoPayRequest.let { request ->
                        request.ca = casItem.ca
                        request.caAddress = casItem.address
                        request.fromSummary = false
                        request.category = casItem.category
                    }
                    viewModel.router.navigate(MainRoute.AutoPaySetup("ProfileScreen"))
                }
            }
        }
    }

}
