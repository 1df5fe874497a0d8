/*
 * Opens the services verify-ID screen with the stored identity status and a model built from the
 * move-in request's ID type, its hkid and the profile's first name.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class VerifyIdRouteAction(private val coordinator: MoveInCoordinator) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        val moveInReq: MoveInRequestModel = coordinator.userInfoServiceV2.moveInRequest
        // A missing identity status is replaced by an empty IdentityStatusData, so the route
        // always gets a non-null value.
        val statusData: IdentityStatusData = coordinator.userInfoServiceV2.identityStatus     ?: IdentityStatusData()
        // With no profile, a null name is passed on.
        val profileName: String? = coordinator.userInfoServiceV2.profile?.firstName
        val addServiceModel = AddServiceModel(moveInReq.idType, profileName, moveInReq.hkid)
        val route: MainRoute = MainRoute.MyServicesVerifyId(statusData, addServiceModel)
        with (coordinator.router) { navigateTo(route) }
    }

}
