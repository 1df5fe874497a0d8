/*
 * Tracks the profile-type selection with the given flag, pushes layout type 2 and stores a
 * preference with "Nrt" and LOGIN_SELECTED_PROFILE_TYPE. The flag reaches only the tracking call.
 */
package app.login.flow

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils

class SelectedProfileTypeHandler(
    private val owner: BiometricLoginViewModel
) : (Boolean) -> Unit {
    override fun invoke(isBusiness: Boolean) {
        owner.trackSelectProfileType(
            isBusiness = isBusiness,
            categoryName = "EpmHY2",
            eventName = "Business"
        )
        owner.output.updatedLayoutType.accept(2)
        (owner.keychainService as KeychainModuleUtils).putPreference("Nrt", "LOGIN_SELECTED_PROFILE_TYPE")
    }
}
