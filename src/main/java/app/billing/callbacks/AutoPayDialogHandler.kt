/*
 * Dialog button callback that ignores both the dialog and the clicked view, and sends the auto-pay
 * screen's router to the home route with argument 0.
 */
package app.billing.callbacks

import android.app.Dialog
import android.view.View

import com.belvavex.clp_revamp.modules.billing.screen.SetupAutoPaySubScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute


class AutoPayDialogHandler(
    private val isFlag: SetupAutoPaySubScreen,
) : Function2<Dialog, View, Unit> {
    override fun invoke(p1: Dialog, p2: View) {
        isFlag.router.navigate(MainRoute.Home(0))
    }
}
