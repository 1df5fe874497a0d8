/*
 * A dialog callback that ignores the dialog and view it receives. It navigates the screen's router
 * with PopToOrtHome wrapping a default Home route.
 */
package app.association.listeners

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.discover.screens.AssociationScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class PopToHomeDialogListener(val screen: AssociationScreen) : Lambda<Unit>(2),
    Function2<Dialog?, View?, Unit> {
  override fun invoke(dialog: Dialog?, view: View?) {
    this.screen.router.navigate(MainRoute.PopToOrtHome(MainRoute.Home()))
  }
}
