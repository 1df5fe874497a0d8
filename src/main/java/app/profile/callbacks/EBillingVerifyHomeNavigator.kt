/*
 * Two-argument dialog callback that casts its inputs to Dialog and View, then sends the router to
 * the Home route with argument 0; the dialog itself is not touched here.
 */
package app.profile.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.EBillingVerifyScreen

class EBillingVerifyHomeNavigator(private val screen: EBillingVerifyScreen) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val dialog = p1 as Dialog
        val view = p2 as View
        screen.router.navigate(MainRoute.Home(0))
        return Unit
    }
}
