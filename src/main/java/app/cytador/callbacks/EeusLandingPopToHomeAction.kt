/*
 * Dialog click callback for the landing screen that asks the screen's router to pop back to the
 * Home route; both arguments are ignored.
 */
package app.cytador.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.eeus.screen.EeusLandingScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class EeusLandingPopToHomeAction(
    private val screen: EeusLandingScreen,
) : Function2<Dialog, View, Unit> {
    override operator fun invoke(p1: Dialog, p2: View) {
        screen.router.navigate(MainRoute.PopTo(MainRoute.Home()))
    }
}
