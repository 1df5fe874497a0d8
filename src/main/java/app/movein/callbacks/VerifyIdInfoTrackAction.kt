/*
 * Sends the analytics event only for the move-in flow, read from userInfoService, then calls
 * updateValidationState(true, true) on the screen whatever the flow.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.BindVerifyIdInfoScreen
import app.analytics.AnalyticsReporter

internal class VerifyIdInfoTrackAction(
    private val screen: BindVerifyIdInfoScreen,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        if ((screen.userInfoService.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_MOVE_IN") {
            AnalyticsReporter.send("JQEE5W")
        }
        screen.updateValidationState(true, true)
    }
}
