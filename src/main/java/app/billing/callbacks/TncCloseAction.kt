/*
 * Dialog callback that ignores its arguments and pops the terms screen off its router.
 */
package app.billing.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.TncScreen

class TncCloseAction(
    private val tncScreen: TncScreen
) : (Dialog, View) -> Unit {

    override fun invoke(dialog: Dialog, view: View) {
        tncScreen.router.pop()
    }
}
