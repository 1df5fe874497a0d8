/*
 * Copies the partner from the history record into the shared request, and may copy its id number
 * as well. Each recognised status key then sets moveInPendingType and stores the request before
 * leaving the screen. For PendingIdUpload, navigation does not happen here: it is handed to
 * host.refreshProfile through a VerifyIdNavigation callback that is built from this request and
 * history.
 */
package app.action

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryNewModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.disposables.CompositeDisposable

/**
 * Fills the shared request from the history, stores it as the user's move-in request and routes by statusKey. An
 * unknown key still changes the request but stores and navigates nothing.
 */
class MoveInHistoryHandler(
    private val resetFlowType: Boolean,
    private val request: MoveInRequestModel,
    private val statusKey: String,
    private val host: ActionHost,
    private val disposables: CompositeDisposable,
    private val item: MyServicesCaDataItem,
) : (MoveInHistoryNewModel) -> Unit {
    override fun invoke(p1: MoveInHistoryNewModel) {
        // When resetFlowType is true, whatever flow type the shared request already carries is
        // kept.
        if (!resetFlowType) {
            request.moveFlowType = "MOVE_FLOW_MOVE_IN"
        }
        request.partner = p1.partner
        // The id number is copied only when the partner is an empty string, not null, and bpIdNum
        // has text. For example, partner "" with a non-empty bpIdNum sets displayIdNumber.
        if (request.partner?.isEmpty() == true && p1.bpIdNum.isNotEmpty()) {
            request.displayIdNumber = p1.bpIdNum
        }
        when (statusKey) {
            "PendingIdAlreadyUpload" -> {
                request.moveInPendingType = "PendingIdAlreadyUpload"
                request.uploadLater = "N"
                host.userInfoService.moveInRequest = request
                // A request.edgeCaseCode that contains MoveInInactiveConsumption routes to
                // InactiveConsumptionPre. A null code or a code without a match routes to
                // TurnOnDate.
                if (request.edgeCaseCode?.contains(ErrorCode.MoveInInactiveConsumption) == true) {
                    host.router.navigateTo(MainRoute.InactiveConsumptionPre())
                } else {
                    host.router.navigateTo(MainRoute.TurnOnDate())
                }
            }
            "PendingDocUpload" -> {
                request.moveInPendingType = "PendingDocUpload"
                // An empty code is treated like null, so in both cases item keeps its own
                // edgeCaseCode.
                val edgeCaseCode = request.edgeCaseCode
                    ?.takeIf { it.isNotEmpty() }
                if (edgeCaseCode != null) {
                    item.edgeCaseCode = request.edgeCaseCode
                }
                // Both values come from host.pendingEdgeType(item), so item must hold the edge case before these
                // calls.
                request.moveInPendingEdgeType = host.pendingEdgeType(item)
                request.powerType = host.pendingEdgeType(item)
                host.userInfoService.moveInRequest = request
                host.router.navigateTo(
                    MainRoute.MiUploadFile(
                        "PendingDocUpload",
                        "HomeScreen"
                    )
                )
            }
            "RejectDoc" -> {
                request.moveInPendingType = "RejectDoc"
                host.userInfoService.moveInRequest = request
                host.router.navigateTo(
                    MainRoute.MiUploadFile(
                        "RejectDoc",
                        "HomeScreen"
                    )
                )
            }
            "PendingIdUpload" -> {
                request.moveInPendingType = "PendingIdUpload"
                // The request is stored before refreshProfile is called. VerifyIdNavigation builds
                // the verify-id route from this request and history and reads
                // userInfoService.profileData.
                host.userInfoService.moveInRequest = request
                //跳转至Verify Id page
                host.refreshProfile(disposables,VerifyIdNavigation(host,request,p1))
            }
        }
    }

}
