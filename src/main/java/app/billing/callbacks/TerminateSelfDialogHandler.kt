/*
 * Dialog callback that ignores the dialog and the clicked view and pops the terminate-self
 * screen's router.
 */
package app.billing.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.TerminateSelfScreen

class TerminateSelfDialogHandler(val screen: TerminateSelfScreen) :
    (Dialog, View) -> Unit {
    override fun invoke(p1: Dialog, p2: View) {
        screen.router.pop()
    }
}
