package app.login.flow

import app.splash.RefreshTokenMapper
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import app.keychain.KeychainStorageModel
import com.belvavex.clp_revamp.modules.login.models.RefreshTokenResponse
import app.rx.RxUtils
import io.reactivex.Notification
import io.reactivex.Observable

/**
 * Refreshes the token stored with the biometric binding, then logs in with it, and returns the whole chain as
 * notifications.
 */
internal class TouchIdBindingFlow(
    private val biometricModel: LoginSendOtp,
    private val requestParams: KeychainStorageModel
) : (Pair<*, *>) -> Observable<Notification<Any>> {
    override fun invoke(tuple: Pair<*, *>): Observable<Notification<Any>> {
        // materialize() is last, so an error becomes an error notification rather than ending the
        // subscriber's stream.
        val opt = biometricModel.loginInteractor.fetchRefreshedToken(requestParams.password.toString(), "Touch ID")
            .doOnNext { response ->
                // The new refresh token replaces the stored one for remember-me and the biometric binding.
                val keychain = biometricModel.keychainService as KeychainModuleUtils
                val refreshToken = (response as RefreshTokenResponse).data?.refreshToken.orEmpty()
                keychain.saveCredentials("RememberLoginKey", requestParams.username.orEmpty(), refreshToken)
                keychain.saveCredentials("BiometricBindingKey", requestParams.username.orEmpty(), refreshToken)
            }
            .map { RefreshTokenMapper(requestParams, 1).invoke(it as RefreshTokenResponse) }
            .flatMap { biometricModel.loginInteractor.authenticate(it, true) as Observable<Any> }
            .let(RxUtils::applySchedulers)
            .materialize()
        return opt
    }
}
