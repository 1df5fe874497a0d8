/*
 * Supplies a (Dialog, View) callback bound to ChangePreferredBillDateScreen, so a dialog button
 * press can navigate back through that screen's router.
 */
package app.billing.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.ChangePreferredBillDateScreen

class RangeSeekBarChangeListener(
    private val screen: ChangePreferredBillDateScreen
):((Dialog, View) -> Unit){
    /**
     * Ignores both arguments and pops the screen's route.
     */
    override fun invoke(dialog: Dialog, view: View) {
        screen.router.pop()
    }
}
