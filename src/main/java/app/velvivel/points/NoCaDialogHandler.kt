/*
 * Ignores the dialog and view and pops back to a fresh home route.
 */
package app.velvivel.points

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.velvivel.screen.SSOSsrNoCaScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class NoCaDialogHandler(private val screen: SSOSsrNoCaScreen) : (Dialog, View) -> Unit {
  override fun invoke(dialog: Dialog, view: View) {
    screen.router.navigate(MainRoute.PopToOrtHome(MainRoute.Home()))
  }
}
