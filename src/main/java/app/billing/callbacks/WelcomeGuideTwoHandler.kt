/*
 * Supplies a (Dialog, View) callback for RequestForBillExtensionScreen that ignores both arguments
 * and navigates back by popping the screen's router.
 */
package app.billing.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillExtensionScreen

class WelcomeGuideTwoHandler(
    private val screen: RequestForBillExtensionScreen
):((Dialog, View) -> Unit){
    override fun invoke(dialog: Dialog, view: View) {
        screen.router.pop()
    }
}
