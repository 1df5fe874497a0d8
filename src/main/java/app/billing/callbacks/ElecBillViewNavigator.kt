/*
 * Ignores both arguments, navigates to the electricity bill view for the screen's caNumber and
 * bannerCategory wrapped in PopToOrtHome, and returns Unit.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillApprovedScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ElecBillViewNavigator(private val screen: RequestForBillApprovedScreen) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any  {
        screen.router.navigate(
            MainRoute.PopToOrtHome(
                MainRoute.ElecBillView(
                    screen.caNumber,
                    screen.bannerCategory
                )
            )
        )
        return Unit
    }
}
