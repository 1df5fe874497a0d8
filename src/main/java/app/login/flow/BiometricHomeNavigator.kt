/*
 * Runs on any Rx notification, whether value, error or completion. If reading the credentials
 * under "BiometricBindingKey" succeeds, the user is marked logged in and the router opens Home;
 * otherwise nothing happens.
 */
package app.login.flow

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Notification

class BiometricHomeNavigator(private val model: BiometricLoginViewModel) : (Notification<*>) -> Unit {
    override fun invoke(n: Notification<*>) {
        if ((model.keychainService as KeychainModuleUtils).getCredentials("BiometricBindingKey").isSuccess) {
            model.userInfoService.loginState = true
            val r = MainRoute.`Home`()
            model.router.navigateTo(r)
        }
    }
}
