/*
 * Dispatches clicks on the identity verification screen by kind. Kinds 0 and 1 both proceed, 2
 * opens a close-page dialog whose callback goes to VerifyIdentityDialogAction, 3 goes back, and
 * any other value resends.
 */
package app.login.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class VerifyIdentityClickListener(private val screen: VerifyIdentitySupperScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                screen.proceed()
            }
            1 -> {
                screen.proceed()
            }
            2 -> {
                screen.showClosePageDialog { dialog, view -> VerifyIdentityDialogAction(screen).invoke(dialog, view) }
            }
            3 -> {
                // takeIf keeps the screen only when it was reached from ServicesAddedScreen; in
                // that case the ServicesAdded route is opened again with its saved data instead of
                // popping.
                val previousScreen = screen.takeIf { it.previousScreen == "ServicesAddedScreen" }
                if (previousScreen != null) {
                    previousScreen.router.navigate(MainRoute.ServicesAdded(previousScreen.servicesAddedData))
                } else {
                    screen.router.pop()
                }
            }
            else -> {
                screen.resend()
            }
        }
    }
}
