/*
 * Handles the residential choice by always emitting layout type 3, after tracking the flag and
 * storing "Rt" as LOGIN_SELECTED_PROFILE_TYPE.
 */
package app.login.flow

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils

class ResidentialNavigateLoginHandler(private val viewModel: BiometricLoginViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val it = p1 as Boolean
        val v = viewModel
        v.trackSelectProfileType(it, "EpC0O2", "Residential")
        v.output.updatedLayoutType.accept(3)
        (v.keychainModule as KeychainModuleUtils).putPreference("Rt", "LOGIN_SELECTED_PROFILE_TYPE")
        return Unit
    }
}
