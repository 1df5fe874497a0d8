/*
 * Handles the response to a move-in submission, where only a response with code 200 continues.
 * Agent flows record the agent customer type, pop back to Home and then open the pending screen
 * with the response data. All other flows publish the response data on submitResult.
 */
package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInSubmitResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class MoveInSubmitHandler(
    private val model: MoveInRequestModel,
    private val viewModel: MoveInViewModel
): (MoveInSubmitResponse?) -> Unit {
    override fun invoke(response: MoveInSubmitResponse?) {
        // A null or non-200 response returns without any output or navigation.
        val successfulResponse = response?.takeIf { it.code == 200 } ?: return

        if (model.flowType == "agent") {
            model.finalTempCustomerType = "agent"
            viewModel.router.navigateToAll(
                MainRoute.PopTo(MainRoute.Home()),
                MainRoute.AppPending("", successfulResponse.data, "")
            )
        } else {
            viewModel.output.submitResult.accept(successfulResponse.data)
        }
    }
}
