/*
 * Clears the stored credentials under "BiometricBindingKey" when a materialized Rx notification
 * carries an error; values and completion are ignored.
 */
package app.login.flow

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import io.reactivex.Notification

class BiometricBindingClearer(private val model: BiometricLoginViewModel) : (Notification<*>) -> Unit {
    override fun invoke(n: Notification<*>) {
        if (n.error != null) {
            (model.keychainService as KeychainModuleUtils).clearCredentials("BiometricBindingKey")
        }
    }
}
