/*
 * Dialog callback that sets homeTabIndex to 3 and pops to the root, with the same steps as the
 * cancel action; both arguments are ignored.
 */
package app.cytador.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.eeus.screen.EeusSubmitScreen

class SubmitRetryAction(
    private val screen: EeusSubmitScreen,
) : Function2<Dialog, View, Unit> {
    override operator fun invoke(p1: Dialog, p2: View) {
        screen.surveyViewModel.homeTabIndex = 3
        screen.router.popToRoot()
    }
}
