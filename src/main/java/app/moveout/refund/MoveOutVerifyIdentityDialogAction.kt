/*
 * Sends the move-out screen to the identity verification route with the tag "MoveOutConfirmScreen"
 * and the given status data; both arguments may be null and neither is read, so it works without a
 * dialog.
 */
package app.moveout.refund

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class MoveOutVerifyIdentityDialogAction(
    private val screen: MoveOutScreen,
    private val data: IdentityStatusData
) : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        screen.router.navigate(
            MainRoute.AlraVoOnlyVerifyIdentity("MoveOutConfirmScreen", data)
        )
    }
}
