package app.profile.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.EBillingEditScreen

/** Dialog button action that returns to the home route. */
class EBillingHomeRedirect(
    private val screen: EBillingEditScreen
) : (Dialog, View) -> Unit {
    /**
     * Both arguments are unused, and this action does not dismiss the dialog.
     */
    override fun invoke(dialog: Dialog, view: View) {
        screen.router.navigateMainRoute(MainRoute.Home(0))
    }
}
