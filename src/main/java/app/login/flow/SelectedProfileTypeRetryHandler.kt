/*
 * Has the same effect as SelectedProfileTypeHandler. It tracks the selection with the flag, pushes
 * layout type 2, then stores the "Nrt" / LOGIN_SELECTED_PROFILE_TYPE preference through the
 * keychain service.
 */
package app.login.flow

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils

class SelectedProfileTypeRetryHandler(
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
