/*
 * Click action on the eBill verify screen that logs a Terms and Conditions browse event and then
 * routes to the terms page.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.EBillingVerifyScreen
import app.analytics.events.BillingPageEvent
import analytics.event.Tracking

class EBillingTncOpener(private val screen: EBillingVerifyScreen) : Function0<Any?> {
    override fun invoke(): Any? {
        Tracking.track(
            BillingPageEvent(
                actionName = "browse_terms&conditions_ebill",
                actionTrackingId = "jPd6EY",
                displayName = "Terms and Conditions",
                pageTrackingId = "b4dEa3",
                pageName = "eBilling_ebill_summary"
            )
        )
        // The type key picks which terms the Tnc route shows; the registration flow passes a
        // different key.
        val route = MainRoute.Tnc("tnc_type_eBill")
        screen.router.navigate(route)
        return Unit
    }
}
