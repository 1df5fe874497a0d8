/*
 * Completes profile verification. It wraps the response's profile and tokens in a LoginResponse,
 * stores the profile and records a first-login marker. It then rewrites the express-login
 * credentials, optionally remembers the login, saves both tokens and finally emits
 * profileVerified. Keychain access goes through a cast to KeychainModuleUtils, so
 * parent.keychainModule must be that type or the cast throws.
 */
package app.login.flow

import config.AppFlags
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.login.models.LoginResponse
import com.belvavex.clp_revamp.modules.login.models.VerifyAndUpdateProfileResponse
import io.reactivex.disposables.CompositeDisposable

internal class VerifyProfileHandler(
    private val parent: SetupProfileViewModel,
    disposable: CompositeDisposable
) : (VerifyAndUpdateProfileResponse) -> Unit {
    override fun invoke(response: VerifyAndUpdateProfileResponse) {
        val data = LoginResponse(response.data?.profile, response.data?.accessToken, response.data?.refreshToken)
        // Missing profileModel fields become empty strings, so a null type takes the phone branch
        // below.
        val serviceType = parent.profileModel.type ?: ""
        val mobileNo = parent.profileModel.mobile ?: ""
        val countryCode = parent.profileModel.countryCode ?: ""
        val email = parent.profileModel.email ?: ""

        parent.userInfoService.profileData = data?.profile
        val masterKey = "${parent.userInfoService.userKey()}_FL"
        val keychain = parent.keychainModule as KeychainModuleUtils
        // The value joins the current epoch millis and the firstLogin flag, as <millis>_true. A
        // missing flag writes false.
        keychain.putPreference("${System.currentTimeMillis()}_${data?.profile?.firstLogin ?: false}", masterKey)
        // Both express-login entries are blanked first, so afterwards only the one chosen below
        // holds a value.
        keychain.saveCredentials("ExpressLoginEmail", "", "")
        keychain.saveCredentials("ExpressLoginPhone", "", "")

        // Drop the biometric binding when it belongs to another user
        val credentials = keychain.getCredentials("BiometricBindingKey")
        if(credentials.username != data?.profile?.uid.toString()) {
            keychain.clearCredentials("BiometricBindingKey")
        }

        if(serviceType == "PROFILE_EMAIL") {
            keychain.saveCredentials("ExpressLoginEmail", email, data?.refreshToken ?: "")
        } else {
            // countryCode 44 and mobile 7000 give 44-7000. With both missing the entry is just
            // "-".
            val mobileLogin = countryCode + "-" + mobileNo
            keychain.saveCredentials("ExpressLoginPhone", mobileLogin, data?.refreshToken ?: "")
        }

        // Only with the rememberLogin flag set. The entry stores the uid, or an empty string, as
        // the username together with the refresh token.
        if (AppFlags.rememberLogin) {
            keychain.saveCredentials("RememberLoginKey", data?.profile?.uid ?: "", data?.refreshToken ?: "")
        }

        // A null expiresIn is converted as an empty string, and a null token is saved as the text
        // "null".
        parent.tokenService.saveAccessToken(
            DateUtils.convertUtcToHkt(
                data?.expiresIn ?: "",
                "yyyy-MM-dd'T'HH:mm:ss.S'Z'"
            ),
            data?.accessToken.toString()
        )
        parent.tokenService.saveRefreshToken(
            DateUtils.convertUtcToHkt(
                data?.expiresIn ?: "",
                "yyyy-MM-dd'T'HH:mm:ss.S'Z'"
            ),
            data?.refreshToken.toString()
        )
        // Emitted after every credential and token write, so observers reacting to it find the
        // tokens already stored.
        parent.output.profileVerified.accept(Unit)
    }
}
