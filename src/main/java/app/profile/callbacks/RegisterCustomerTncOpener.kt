/*
 * Opens the Terms and Conditions route from the registration screen with the profile creation
 * eBill type key, without logging any analytics.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.RegisterCustomerInfoScreen

class RegisterCustomerTncOpener(private val screen: RegisterCustomerInfoScreen) : Function0<Any?> {
    override fun invoke(): Any? {
        val route = MainRoute.Tnc("tnc_type_profile_creation_ebill")
        screen.router.navigate(route)
        return Unit
    }
}
