/*
 * Handles a deletion response: only code 200 wipes the local session, and every other code does
 * nothing.
 */
package app.profile

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.DeleteAccountResponse

internal class DeleteAccountSuccessLambda(
    private val viewModel: DeleteAccountViewModel
) : Function1<DeleteAccountResponse, Unit> {
    override fun invoke(response: DeleteAccountResponse) {
        // Stored credentials, tokens and cached user info are all cleared before navigation, so
        // the confirmation screen opens with no session left.
        if (response.code == 200) {
            // Throws ClassCastException if the keychain module is not a KeychainModuleUtils.
            val keychain = viewModel.keychainModule as KeychainModuleUtils
            keychain.clearCredentials("RememberLoginKey")
            keychain.clearCredentials("BiometricBindingKey")

            val tokens = viewModel.tokenService
            tokens.accessToken = null
            tokens.idToken = null
            tokens.refreshToken = null

            viewModel.userInfoService.clearUserInfo()
            val userInfo = viewModel.userInfoServiceV2
            userInfo.clearCache()
            // pageIndex is reset to 0 alongside the cache clear.
            userInfo.pageIndex = 0

            viewModel.router.navigateTo(MainRoute.DeleteAccountConfirmation())
        }
    }
}
