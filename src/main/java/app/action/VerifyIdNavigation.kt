package app.action

import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryNewModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class VerifyIdNavigation(
    private val host: ActionHost,
    private val request: MoveInRequestModel,
    private val history: MoveInHistoryNewModel
) : () -> Unit {
    /**
     * Does nothing when the user's profile is null. A missing email or phone id is passed as an empty
     * string. The id type comes from the request, while the name and id number come from the
     * history record.
     */
    override fun invoke() {
        host.userInfoService.profileData?.let { profileLocal ->
            val identityStatusData = IdentityStatusData(
                emailVerified = profileLocal.emailVerified, email = host.userInfoService.getEmail(),
                phoneIdVerified = profileLocal.phoneIdVerified, phoneId = profileLocal.phoneId ?: ""
            )
            val addServiceModel = AddServiceModel(
                request.idType, history.bpNameEng, history.bpIdNum
            )
            host.router.navigateTo(
                MainRoute.MyServicesVerifyId(identityStatusData, addServiceModel)
            )
        }
    }
}
