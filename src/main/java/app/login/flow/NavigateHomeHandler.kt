/*
 * Navigates to MainRoute.Home on every notification whatever its kind, so values, errors and
 * completion all lead home.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Notification

internal class NavigateHomeHandler(
    private val biometricModel: LoginSendOtp
) : (Notification<*>) -> Unit {
    override fun invoke(evt: Notification<*>) {
        val nav = MainRoute.Home()
        biometricModel.router.navigateTo(nav)
    }
}
