/*
 * Reacts to a trigger payload from the login-by-ID flow. When the event name is non-empty, it
 * reads the entered login ID, encrypts the password and navigates with both plus the trigger's
 * profile. The event name only gates this step; its value does not choose the route.
 */
package app.login.callbacks

import android.widget.EditText
import com.belvavex.clp_revamp.modules.common.utils.RSACryptUtils
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.login.models.TriggerEventModel
import com.belvavex.clp_revamp.modules.login.screens.LoginByIdScreen
import com.belvavex.clp_revamp.modules.login.screens.passwordInput
import com.belvavex.clp_revamp.modules.navigation.MainRoute

// Encrypts the password and routes to the bind mobile or email step with the triggered profile
class LoginTriggerEventHandler(private val screen: LoginByIdScreen) : Function1<Any?, Unit> {
    override fun invoke(payload: Any?) {
        // A null payload leaves routeName null, so nothing happens; a payload of any other type
        // fails the cast.
        val trigger = payload as TriggerEventModel?
        val routeName = trigger?.eventName
        if (routeName?.isNotEmpty() == true) {
            val loginId = (screen.binding.leadingIcon as EditText).text.toString()
            val password = RSACryptUtils.encrypt(
                (screen.binding.passwordInput as CLPTextInput).textField.text.toString()
            ) ?: ""
            // When there is no profile, the handler returns after encrypting and does not
            // navigate.
            val profile = trigger?.profileModel ?: return
            screen.router.navigateTo(
                MainRoute.LoginIdBingMobileOrEmail(loginId, password, profile)
            )
        }
    }
}
