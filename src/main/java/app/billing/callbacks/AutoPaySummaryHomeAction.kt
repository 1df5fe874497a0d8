package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySummaryScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

// Handles a dialog button click on AutoPaySummaryScreen
class AutoPaySummaryHomeAction(
    val screen: AutoPaySummaryScreen,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    /**
     * Dialog and view are ignored. Any button wired here always leads to home route 0.
     */
    override fun invoke(dialog: Any?, view: Any?): Any {
        // Takes the user back to the home screen
        screen.router.navigateTo(MainRoute.Home(0))
        return Unit
    }
}
