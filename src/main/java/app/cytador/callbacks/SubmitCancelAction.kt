/*
 * Dialog callback on the submit screen that sets the survey view model's homeTabIndex to 3, then
 * pops the router to its root.
 */
package app.cytador.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.eeus.screen.EeusSubmitScreen

class SubmitCancelAction(
    private val screen: EeusSubmitScreen,
) : Function2<Dialog, View, Unit> {
    override operator fun invoke(p1: Dialog, p2: View) {
        // The index is set before the pop, so the value is already in place when the router
        // returns to its root.
        screen.surveyViewModel.homeTabIndex = 3
        screen.router.popToRoot()
    }
}
