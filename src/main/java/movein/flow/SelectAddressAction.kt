/*
 * Handles choosing another address. Through the presenter's service, it saves moveInRequest with
 * isClickInactiveEdit set. Through the view model's service, it then clears four inactive
 * consumption answers, saves again, and navigates to SelectAddressSuper via PopOrPush.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class SelectAddressAction(private val presenter: MoveInPresenter) : (Unit) -> Unit {
    override fun invoke(t: Unit) {
        val userInfo = presenter.userInfoService.moveInRequest
        userInfo.isClickInactiveEdit = true
        presenter.userInfoService.saveMoveInData(userInfo)

        // Reset the inactive consumption answers kept by the view model
        val userInfoService = presenter.moveInViewModel.userInfoService
        var info = userInfoService.moveInRequest
        // Null makes NextButtonAction's == true tests fail, such as the ClientSelectDate branch.
        info.inactiveConsumptionChange = null
        info.isAcceptLastRead = null
        info.inactiveConsumptionThan = null
        info.isInactiveConsumption = null
        userInfoService.saveMoveInData(info)
        presenter.router.navigateTo(MainRoute.PopOrPush(MainRoute.SelectAddressSuper()))
    }
}
