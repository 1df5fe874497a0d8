/*
 * Handles the residential choice when a profile may still need creating. If updateCreteProfile
 * currently holds "true", layout type 3 is emitted, otherwise 1, and "Rt" is stored as the
 * selected profile type.
 */
package app.login.flow

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils

class ResidentialFlagLoginHandler(private val viewModel: BiometricLoginViewModel) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val it = p1 as Boolean
        val v = viewModel
        v.trackSelectProfileType(it, "EpC0O2", "Residential")
        // A relay with no value yet gives null here, which leads to layout type 1.
        if (v.output.updateCreteProfile.value == "true")
            v.output.updatedLayoutType.accept(3)
        else
            v.output.updatedLayoutType.accept(1)
        (v.keychainModule as KeychainModuleUtils).putPreference("Rt", "LOGIN_SELECTED_PROFILE_TYPE")
        return Unit
    }
}
