/*
 * A dialog callback that ignores the dialog and the view and pops the current route off the
 * auto-pay registered screen's router.
 */
package app.billing.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.AutoPayRegisteredScreen

class PopRouteAction(private val screen: AutoPayRegisteredScreen) : (Dialog, View) -> Unit {

    override fun invoke(dialog: Dialog, view: View) {
        screen.router.pop()
    }
}
