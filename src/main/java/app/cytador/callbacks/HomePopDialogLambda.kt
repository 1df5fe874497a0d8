/*
 * Dialog action that ignores its dialog and view and navigates to the Home route through a PopTo
 * route on the screen's router.
 */
package app.cytador.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class HomePopDialogLambda(
    private val screen: EeusAppScreen,
) : Lambda<Unit>(2), (Dialog?, View?) -> Unit {
    override fun invoke(
        dialog: Dialog?,
        view: View?,
    ) {
        screen.router.navigate(MainRoute.PopTo(MainRoute.Home()))
    }
}
