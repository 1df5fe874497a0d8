package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.TerminateGroupBillScreen
import kotlin.jvm.internal.Lambda

// This class handles a dialog button click on TerminateGroupBillScreen.
class TerminateGroupBillDismissAction(
    val screen: TerminateGroupBillScreen,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    // Receives the dialog and the clicked view, and passes the screen's router on.
    override fun invoke(dialog: Any?, view: Any?): Any {
        // The dialog and the clicked view are ignored, and only the router is used.
        screen.router.pop()
        return Unit
    }
}
