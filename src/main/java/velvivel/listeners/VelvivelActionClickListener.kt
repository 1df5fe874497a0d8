/*
 * Button handler for the account selector: index 0 closes the dialog and releases the progress
 * overlay, and any other index calls proceedWithSelectedCa.
 */
package velvivel.listeners

import android.view.View
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.velvivel.components.VelvivelEcoFunSelectAccountView

class VelvivelActionClickListener(
    val accountView: VelvivelEcoFunSelectAccountView,
    val actionIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionIndex) {
            0 -> {
                accountView.dismissAllowingStateLoss()
                (accountView.tracker as ProgressOverlay).release()
            }
            else -> accountView.proceedWithSelectedCa()
        }
    }
}
