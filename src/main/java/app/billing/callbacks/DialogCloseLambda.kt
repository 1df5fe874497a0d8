package app.billing.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class DialogCloseLambda(private val screen: AutoPaySetupScreen) : Function2<Dialog?, View?, Unit> {
    override fun invoke(dialog: Dialog?, view: View?) {
        // When opened from ProfileScreen, closing goes to Home(0). Any other source pops the
        // current route.
        if (screen.sourceScreen == "ProfileScreen") {
            screen.router.navigate(MainRoute.Home(0))
        } else {
            screen.router.pop()
        }
    }
}
