/*
 * When invoked, builds a terms-and-conditions route of type tnc_type_consumption and hands it to
 * the screen router's b method.
 */
package app.consumption.bindings

import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class TncNavigation(
    private val screen: ConsumptionLandingScreen,
) : Function0<Unit> {

    override fun invoke() {
        screen.router.b(MainRoute.Tnc("tnc_type_consumption"))
    }
}
