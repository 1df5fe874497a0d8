/*
 * Navigates from the move-out confirm screen to the identity verification route, passing the
 * caller tag "MoveOutConfirmScreen" and the given status data; the dialog and clicked view are
 * ignored, so the dialog is not dismissed here.
 */
package app.moveout.refund

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutConfirmScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class MoveOutVerifyIdentityAction(
    private val screen: MoveOutConfirmScreen,
    private val data: IdentityStatusData
) : (Dialog, View) -> Unit {
    override fun invoke(dialog: Dialog, view: View) {
        screen.router.navigate(
            MainRoute.AlraVoOnlyVerifyIdentity("MoveOutConfirmScreen", data)
        )
    }
}
