/*
 * Clears the stored "BiometricBindingKey" credentials from the keychain whenever the received
 * notification carries an error; values and completion leave them untouched.
 */
package app.login.flow

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import io.reactivex.Notification

internal class BiometricKeyClearer(
    private val biometricModel: LoginSendOtp
) : (Notification<*>) -> Unit {
    override fun invoke(evt: Notification<*>) {
        val elements = evt.takeIf { it.error != null }
        elements
            ?.run {
                (biometricModel.keychainService as KeychainModuleUtils)
                    .clearCredentials("BiometricBindingKey")
            }
    }
}
