package app.home.callbacks

import com.belvavex.clp_revamp.modules.home.models.PromptListModel
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * The confirm button of a home prompt: identity prompts lead to identity verification, rejected
 * applications back to their flow. The prompt is closed either way.
 */
class PromptAdapterCallback(private val screen: HomeScreen) : (PromptListModel) -> Unit {
    override fun invoke(item: PromptListModel) {
        val code = item.promptCode.orEmpty()
        when (code) {
            "IdentityVerifiedPrompt", "IdentityPendingPrompt", "IdentityNoRecordPrompt", "PureIdRejectedPrompt" ->
                screen.router.navigateTo(MainRoute.HomePromptVerifyId("HomeScreen", IdentityStatusData()))
            "AddServiceRejectedPrompt", "AddServicePendingPrompt" -> screen.router.navigateTo(MainRoute.AddElectricity())
            "MoveOutRejectedPrompt" -> screen.router.navigateTo(MainRoute.MoveOut())
            "MoveInRejectedPrompt" -> screen.router.navigateTo(MainRoute.MoveIn())
        }
        screen.getHomeViewModel().closePrompt(code, screen.disposeBag)
    }
}
