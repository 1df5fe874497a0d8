/*
 * On a dialog button, replaces the stored link-check data with a fresh instance and returns
 * navigation to the root from the move-in summary.
 */
package app.movein.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.movein.models.MoveInLinkCheckData
import com.belvavex.clp_revamp.modules.movein.screens.MoveInSummaryScreen

class ResetLinkCheckAction(val screen: MoveInSummaryScreen):(Dialog,View)->Unit{
    override fun invoke(dialog: Dialog, v: View) {
        screen.userInfoServiceV2.linkCheckData = MoveInLinkCheckData()
        screen.router.popToRoot()
    }
}
