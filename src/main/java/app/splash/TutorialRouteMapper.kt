/*
 * Returns Tutorial unless the stored tutorial flag is a true Boolean. Otherwise it returns
 * SplashCompleted, passed true only when the notification's value is exactly true.
 */
package app.splash

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Notification

class TutorialRouteMapper(private val viewModel: SplashViewModel) : (Notification<*>) -> MainRoute {
    override fun invoke(notification: Notification<*>): MainRoute {
        val saved = (viewModel.keychainService as KeychainModuleUtils).getPreference("TutorialKey")
        val done = saved as? Boolean ?: false
        if (done) return MainRoute.SplashCompleted(notification.value as? Boolean == true)
        return MainRoute.Tutorial()
    }
}
