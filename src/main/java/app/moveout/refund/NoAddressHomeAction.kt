/*
 * Returns the user to the home route with argument 0; the Unit argument only fits the callback
 * type and is ignored.
 */
package app.moveout.refund

import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutNoAddressScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class NoAddressHomeAction(
    private val screen: MoveOutNoAddressScreen
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        screen.router.navigate(MainRoute.Home(0))
    }
}
