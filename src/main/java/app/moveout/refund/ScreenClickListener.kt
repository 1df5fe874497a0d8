/*
 * Click handler for the address form screen whose fixed arg picks the action: 0 pops the router,
 * and any other value shows the close page dialog with a LeaveFormAction for the screen.
 */
package app.moveout.refund

import android.view.View
import com.belvavex.clp_revamp.modules.moveout.screens.AddressFormSuperScreen
import app.moveout.refund.LeaveFormAction as AccountCheckState

class ScreenClickListener(private val screen: AddressFormSuperScreen, private val arg: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (arg) {
            0 -> {
                screen.router.pop()
            }

            else -> {
                screen.showClosePageDialog(AccountCheckState(screen))
            }
        }
    }

}
