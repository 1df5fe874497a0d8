/*
 * Handles the next button: it adjusts flags on the shared moveInRequest, then either opens the
 * inactive consumption alert or navigates to exactly one route. Flag tests use == true or ==
 * false, so a null flag fails both.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class NextButtonAction(private val presenter: MoveInPresenter) : (Unit) -> Unit {
    override fun invoke(t: Unit) {
        val userInfoService = presenter.userInfoService
        val userInfo = userInfoService.moveInRequest
        userInfo.isMoveOutEditPop = false
        // With isFromClientEditAddress null, nothing changes here.
        if (userInfo.isFromSummary == true && userInfo.isFromClientEditAddress == false) {
            userInfo.isSelectSameAddressAfterEdit = true
        }
        // Runs after the step above, so a flag just set to true keeps isClickInactiveEdit.
        if (userInfo.isSelectSameAddressAfterEdit == false) {
            userInfo.isClickInactiveEdit = false
        }

        // Example: not from client edit, a move-out flow, and the inactive code is listed, so the
        // alert opens and nothing navigates.
        if (userInfo.isFromClientEditAddress == false && (userInfoService.moveInRequest.moveFlowType == "MOVE_FLOW_MOVE_OUT" || userInfoService.moveInRequest.uploadLater != "Y") && userInfo.edgeCaseCode?.contains(
                ErrorCode.MoveInInactiveConsumption.code.toInt()
            ) == true) {
            presenter.output.isOpenInactiveConsumptionAlert.accept(true)
        } else {
            if (userInfo.isClientLinkNrt == true) {
                presenter.router.navigateTo(MainRoute.NRTTradeClazz(userInfo.powerType?.takeIf { it.isNotEmpty() }?: "Normal"))
            } else if (userInfo.isFromClientEditAddress == false && userInfo.isInactiveConsumption == true && userInfo.isAcceptLastRead == true) {
                userInfo.isClickInactiveEdit = false
                userInfoService.moveInRequest = userInfo
                presenter.router.navigateTo(MainRoute.ClientSelectDate())
            } else if (userInfoService.moveInRequest.moveFlowType != "MOVE_FLOW_MOVE_OUT" && userInfoService.moveInRequest.uploadLater == "Y") {
                presenter.routeToSetPreferences(userInfo)
            } else if (userInfo.edgeCaseCode?.contains(ErrorCode.MoveInInactiveConsumption.code.toInt()) == true && userInfo.miStreet != "CTFA" && ( userInfo.isAcceptLastRead == true || userInfo.inactiveConsumptionChange == true)) {
                presenter.routeToSetPreferences(userInfo)
            } else {
                // A null isAmi also counts here; uploadSPALater "Y" with no edge codes and isAmi
                // false goes to TurnOnDate.
                if (userInfo.uploadSPALater == "Y" && (!userInfo.edgeCaseCode.isNullOrEmpty() || userInfo.isAmi != false)) {
                    presenter.routeToSetPreferences(userInfo)
                } else {
                    presenter.router.navigateTo(MainRoute.TurnOnDate())
                }
            }
        }
    }
}
