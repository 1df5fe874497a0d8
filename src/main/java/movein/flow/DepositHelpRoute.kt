/*
 * Opens a deposit help web page, choosing one of two pages by whether the stored move request is
 * marked as a move-out flow.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class DepositHelpRoute(private val coordinator: MoveInCoordinator) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        // This is an exact string match, so any other flow type, including null, leads to the
        // first-bill deposit page.
        val isMoveOutFlow = coordinator.userInfoServiceV2.moveInRequest.moveFlowType == "MOVE_FLOW_MOVE_OUT"
        with (coordinator.router) {
            when (isMoveOutFlow) {
                // The URL keeps the literal {language} placeholder; this class does not fill it
                // in.
                true -> navigateTo(MainRoute.Webview("https://www.power-utility.example/{language}/help-support/open-close-electricity-account/deposit-refund"))
                else -> navigateTo(MainRoute.Webview("https://www.power-utility.example/{language}/residential/open-electricity-account-residential/first-bill-initial-deposit"))
            }
        }
    }

}
