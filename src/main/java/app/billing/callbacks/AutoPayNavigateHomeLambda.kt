/*
 * Callback taking a dialog and a view that ignores both and sends the registered-autopay screen's
 * router to MainRoute.Home with argument 0.
 */
package app.billing.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.AutoPayRegisteredScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class AutoPayNavigateHomeLambda(val screen: AutoPayRegisteredScreen) : (Dialog, View) -> Unit {
    override fun invoke(p1: Dialog, p2: View) {
        screen.router.navigate(MainRoute.Home(0))
    }
}
