/*
 * Handles clicks on a TransferToExistingAutoplayView, where mode picks one of three branches. Each
 * branch logs its own event only for the home-move flow type, then dismisses the dialog and
 * releases the setup service. Mode 1 then opens the autopay preferences route, and modes other
 * than 0 and 1 open the move-out/move-in summary.
 */
package app.listeners

import android.view.View
import analytics.Analytics
import com.belvavex.clp_revamp.modules.movein.components.TransferToExistingAutoplayView
import com.belvavex.clp_revamp.modules.navigation.MainRoute

public class TransferToExistingAutoplayClickListener(
    private val autoplayView: TransferToExistingAutoplayView,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.mode) {
            0 -> {
                val moveFlowType = autoplayView.moveFlowModel.value.info.moveFlowType
                if(moveFlowType == "MOVE_FLOW_HOME_MOVE"){
                    Analytics.logEvent("2OT6C4")
                }
                // The state-loss variant dismisses without throwing if the host's state has
                // already been saved.
                autoplayView.dismissAllowingStateLoss()
                autoplayView.setupService.value.release()
            }
            1 -> {
                val moveFlowType = autoplayView.moveFlowModel.value.info.moveFlowType
                if(moveFlowType == "MOVE_FLOW_HOME_MOVE"){
                    Analytics.logEvent("KP1JJU")
                }
                autoplayView.dismissAllowingStateLoss()
                autoplayView.setupService.value.release()
                // Release happens before navigation, so the next screen opens after the setup
                // service has been let go.
                autoplayView.navigator.value.navigateTo(MainRoute.SetupAutoPaySub("SetPreferencesScreen"))
            }
            else -> {
                val moveFlowType = autoplayView.moveFlowModel.value.info.moveFlowType
                if(moveFlowType == "MOVE_FLOW_HOME_MOVE"){
                    Analytics.logEvent("QNNMQF")
                }
                autoplayView.dismissAllowingStateLoss()
                autoplayView.setupService.value.release()
                autoplayView.navigator.value.navigateTo(MainRoute.MoveOutMoveInSummary())
            }
        }
    }
}
