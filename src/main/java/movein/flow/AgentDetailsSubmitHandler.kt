/*
 * When the model's canCall flag is set, copies the agent's title, name, email and mobile into the
 * stored move-in request and opens the client profile detail screen; otherwise it does nothing.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

@Suppress("LocalVariableName")
class AgentDetailsSubmitHandler(
    private val owner: AgentContactPresenter,
) : Function1<AgentContactDetailData, Unit> {

    override fun invoke(model: AgentContactDetailData) {
        if (model.canCall) {

            val userInfo = owner.userInfoServiceV2

            val req = userInfo.moveInRequest

            req.agentTitle = model.title

            req.agentName = model.name

            req.agentEmail = model.email

            req.agentMobile = model.mobile

            // The edited request is assigned back before navigating.
            userInfo.moveInRequest = req

            owner.router.navigateTo(MainRoute.ClientProfileDetail())
        }
    }
}
