/*
 * Starts the move-out flow for logged-in users after resetting shared move state in
 * userInfoService. Logged-out users go to login landing, with the tap kept as pendingMenuButton.
 */
package app.action

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.home.models.MenuButton
import com.belvavex.clp_revamp.modules.home.models.Metadata
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class DiscoverMoveOutHandler(private val owner: HomePresenter) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        owner.userInfoService.isLoggedIn().takeIf { it }
            ?.let {
                val moveInRequest = owner.userInfoService.moveInRequest
                moveInRequest.moveFlowType = "MOVE_FLOW_MOVE_OUT"
                moveInRequest.moveFlowSubType = "MOVE_FLOW_MOVE_OUT"
                // Assigned back so the stored request holds both new flow types even if the getter
                // does not return the stored instance.
                owner.userInfoService.moveInRequest = moveInRequest
                // Cleared so no move-out state from an earlier run is left when MoveOut opens.
                owner.userInfoService.moveOutState = null
                owner.router.navigateTo(MainRoute.MoveOut())
            }
            ?: run {
                owner.router.navigateTo(MainRoute.LoginLanding())
                owner.userInfoService.pendingMenuButton = MenuButton(buttonType = "DISCOVER_MOVE_OUT", text = LanguageStrings.getString(2131755748), modelType = "InternalButtonModelModel", metadata = Metadata(mapOf("aosId" to "DISCOVER_MOVE_OUT")))
            }
    }
}
