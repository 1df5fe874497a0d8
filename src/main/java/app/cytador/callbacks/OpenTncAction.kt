/*
 * Navigates the screen's router to the terms-and-conditions route, keyed with the fixed type for
 * this landing screen.
 */
package app.cytador.callbacks

import com.belvavex.clp_revamp.modules.eeus.screen.EeusLandingScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class OpenTncAction(private val screen: EeusLandingScreen) : () -> Unit {
    override fun invoke() {
        val route = MainRoute.Tnc("tnc_type_eeus_landing")
        screen.router.navigate(route)
    }
}
