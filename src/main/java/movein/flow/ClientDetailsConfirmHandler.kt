/*
 * Copies the confirmed client name, email and mobile into the shared move-in request, then moves
 * on to address selection.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class ClientDetailsConfirmHandler(
    private val viewModel: ClientDetailsViewModel,
) : (ClientProfileDetailData) -> Unit {
    override fun invoke(detail: ClientProfileDetailData) {
        // When canCall is false, nothing is written and no navigation happens.
        if (!detail.canCall) return
        val userInfoService = viewModel.userInfoServiceV2
        val moveInRequestModel = userInfoService.moveInRequestModel
        moveInRequestModel.clientName = detail.name
        moveInRequestModel.clientEmail = detail.email
        moveInRequestModel.clientMobile = detail.mobile
        // Assigns the edited model back through the service property, so the change is stored
        // whether or not the getter handed out a copy.
        userInfoService.moveInRequestModel = moveInRequestModel
        viewModel.router.navigateTo(MainRoute.SelectAddressSuper())
    }
}
