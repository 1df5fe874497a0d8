/*
 * Handles the residential choice: the flag is tracked, layout type 1 is emitted, and "Rt" is
 * stored as LOGIN_SELECTED_PROFILE_TYPE.
 */
package app.login.flow

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils

class ResidentialLoginHandler(private val viewModel: BiometricLoginViewModel) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val it = p1 as Boolean
        val v = viewModel
        v.trackSelectProfileType(it, "EpC0O2", "Residential")
        v.output.updatedLayoutType.accept(1)
        (v.keychainModule as KeychainModuleUtils).putPreference("Rt", "LOGIN_SELECTED_PROFILE_TYPE")
        return Unit
    }
}
