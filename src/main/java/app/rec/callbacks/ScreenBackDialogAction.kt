/*
 * A dialog action that pops the purchase form screen from its router and ignores the dialog and
 * view it is given.
 */
package app.rec.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormScreen

class ScreenBackDialogAction(private val screen: RecPurchaseFormScreen) : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        screen.router.pop()
    }
}
