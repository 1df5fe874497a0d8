/*
 * Decides where an edit started from the move-in summary lands, based on the shared move-in
 * request's pending type and edge case codes. It first marks the request as a move-in detail edit
 * from the summary and writes it back, then routes. A non-empty pending type leads to the inactive
 * consumption or turn-on date screen. An empty or null pending type pops back to address
 * confirmation for client links, or else to address selection.
 */
package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class EdgeCaseRoutingAction(private val viewModel: MoveInViewModel) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        val model = viewModel.userInfoServiceV2.moveInRequest

        model.isFromSummary = true
        model.moveOutEditPop = true
        model.isEditMoveInDetail = true

        viewModel.userInfoServiceV2.moveInRequest = model
        val hasIdPending =
            !model.moveInPendingType.isNullOrEmpty()

        val upload: Boolean? = if (hasIdPending) true else null
        if (upload != null) {
            // Only these three pending types navigate; any other non-empty pending type, such as
            // RejectDoc, leaves the screen where it is.
            val hasIdPending =
                model.moveInPendingType == "PendingDocUpload" || model.moveInPendingType == "PendingIdUpload" || model.moveInPendingType == "PendingIdAlreadyUpload"
            val pendingDone = if (hasIdPending) true else null

            if (pendingDone != null) {

                // The stored edge case codes are matched against the integer form of the
                // MoveInInactiveConsumption code; a null code list goes to the turn-on date.
                if (model.edgeCaseCode != null && model.edgeCaseCode!!.contains(ErrorCode.MoveInInactiveConsumption.code.toInt())) {
                    // Both edit flags are turned off on the model before going to the inactive
                    // consumption screen.
                    model.moveOutEditPop = false
                    model.isEditMoveInDetail = false
                    viewModel.router.navigateTo(
                        MainRoute.PopOrPush(MainRoute.InactiveConsumptionPre())
                    )
                } else {
                    viewModel.router.navigateTo(MainRoute.PopOrPush(MainRoute.TurnOnDate()))
                }

            }

        } else {
            // isClientLinkAny is checked through MoveInViewModel's companion against this same
            // request.
            val isClientLinkAny = MoveInViewModel.isClientLinkAny(model)
            val showSummaryCheck = if (isClientLinkAny) true else null

            if (showSummaryCheck != null) {

                // The confirm screen gets isFromClientEditAddress, with null treated as false.
                viewModel.router.navigateTo(
                    MainRoute.PopTo(
                        MainRoute.ConfirmAddress(
                            model.isFromClientEditAddress ?: false
                        )
                    )
                )

            } else {
                viewModel.router.navigateTo(MainRoute.PopTo(MainRoute.SelectAddressSuper()))

            }
        }
    }
}
