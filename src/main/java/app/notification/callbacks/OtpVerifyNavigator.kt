/*
 * Turns an entered email string into a profile-email OTP verification route and navigates there
 * from the edit-primary-email screen.
 */
package app.notification.callbacks

import app.navigation.MainRouter
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.notification.screen.EditPrimaryEmailScreen
import kotlin.jvm.internal.Lambda

class OtpVerifyNavigator(val screen: EditPrimaryEmailScreen) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val email = value as String
        // The model carries the email and the fixed PROFILE_EMAIL type, and the other fields stay
        // null, empty or false.
        val model = ProfileModel(null, null, "852", "", email, null, "PROFILE_EMAIL", null, null, false)
        val router: MainRouter = screen.router
        // If no account is selected, the callback returns before routing, so nothing happens.
        val selectAccount = screen.selectAccount ?: return
        val multipleCa = screen.multipleCa
        router.navigateTo(MainRoute.OtpEditPrimaryEmailVerify("PROFILE_EMAIL", model, "EditPrimaryEmailScreen", false, selectAccount, multipleCa))
    }
}
