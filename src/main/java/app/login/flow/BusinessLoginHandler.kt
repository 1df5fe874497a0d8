/*
 * Handles the business profile choice: the Boolean flag goes to trackSelectProfileType, layout
 * type 2 is emitted, and "Nrt" is stored as LOGIN_SELECTED_PROFILE_TYPE.
 */
package app.login.flow

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils

class BusinessLoginHandler(private val viewModel: BiometricLoginViewModel) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Throws ClassCastException if the input is not a Boolean.
        val it = p1 as Boolean
        val v = viewModel
        v.trackSelectProfileType(it, "EpmHY2", "Business")
        v.output.updatedLayoutType.accept(2)
        (v.keychainModule as KeychainModuleUtils).putPreference("Nrt", "LOGIN_SELECTED_PROFILE_TYPE")
        return Unit
    }
}
