/*
 * Works as a no-argument callback that sends the ElecBillScreen router to the Tnc route with the
 * "tnc_type_eBill" type.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ElecBillTncAction(
    private val screen: ElecBillScreen
) : () -> Unit {

    override fun invoke() {
        screen.router.navigate(MainRoute.Tnc("tnc_type_eBill"))
    }
}
