/*
 * Close-bar callback for a Dialog and View that ignores both arguments and pops the screen's
 * router back to root.
 */
package app.billing.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.PaperlessSuccessScreen
import kotlin.jvm.internal.Lambda

class PaperlessSuccessCloseBarHandler(@JvmField val screen: PaperlessSuccessScreen) :
    Lambda<Unit>(2), (Dialog, View) -> Unit {
    override fun invoke(dialog: Dialog, view: View) {
        screen.router.popToRoot()
    }
}
