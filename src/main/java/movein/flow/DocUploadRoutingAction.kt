/*
 * Sends a move-in back to the file upload screen when invoked with Unit. It marks the shared
 * move-in request as an edit of documents coming from the summary, writes it back to the user info
 * service, then picks the upload screen's arguments from the request's pending type.
 */
package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class DocUploadRoutingAction(private val viewModel: MoveInViewModel) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        val model = viewModel.userInfoServiceV2.moveInRequest

        model.isFromSummary = true
        model.moveOutEditPop = true
        model.editDoc = true

        viewModel.userInfoServiceV2.moveInRequest = model
        // Four pending types count here: PendingDocUpload, PendingIdUpload, PendingIdAlreadyUpload
        // and RejectDoc.
        val hasIdPending =
            model.moveInPendingType == "PendingDocUpload" || model.moveInPendingType == "PendingIdUpload" || model.moveInPendingType == "PendingIdAlreadyUpload" || model.moveInPendingType == "RejectDoc"

        val upload = if (hasIdPending) true else null
        if (upload != null) {

            // The pop-screen flag is set on the service's current request after the write-back,
            // and only in this branch.
            viewModel.userInfoServiceV2.moveInRequest.moveInPendingPopScreen = true

            viewModel.router.navigateTo(
                MainRoute.PopOrPush(MainRoute.MiUploadFile(model.moveInPendingType.toString(), "HomeScreen"))
            )

        } else {
            // With no matching pending type, the power type is passed instead, or Normal when it
            // is null, with MoveAddressScreen as origin.
            val addressChange = model.powerType ?: "Normal"

            viewModel.router.navigateTo(
                MainRoute.PopOrPush(
                    MainRoute.MiUploadFile(
                        addressChange,
                        "MoveAddressScreen"
                    )
                )
            )

        }
    }
}
