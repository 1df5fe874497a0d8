/*
 * Fetches a refreshed token using the stored password and saves the returned refresh token under
 * two keychain keys for the stored username. It then maps the response through DispatchFunction
 * with RefreshTokenMapper and passes the result to LoginPairOrErrorHandler kind 0 for
 * authentication. The chain is materialized, so its values and terminal events arrive as
 * Notification items.
 */
package app.login.flow

import app.splash.RefreshTokenMapper
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.login.models.RefreshTokenResponse
import app.keychain.KeychainStorageModel
import app.login.callbacks.DispatchFunction
import app.rx.RxUtils

class BiometricLoginAction(
    private val owner: BiometricLoginViewModel,
    private val keychainStorage: KeychainStorageModel
) : (Pair<*, *>) -> Any {
    override fun invoke(pair: Pair<*, *>): Any = RxUtils.wrap(
        owner.loginInteractor.fetchRefreshedToken(
            keychainStorage.password.toString(),
            "Touch ID"
        ).doOnNext { response ->
            // The new refresh token replaces the stored one for remember-me and the biometric binding.
            val keychain = owner.keychainService as KeychainModuleUtils
            // If data or its token is null, orEmpty supplies an empty token, and both saves still
            // run.
            val refreshToken = (response as RefreshTokenResponse).data?.refreshToken.orEmpty()
            keychain.saveCredentials("RememberLoginKey", keychainStorage.username.orEmpty(), refreshToken)
            keychain.saveCredentials("BiometricBindingKey", keychainStorage.username.orEmpty(), refreshToken)
        }.map(
            DispatchFunction(
                RefreshTokenMapper(keychainStorage, 1),
                12
            )
        ).flatMap {
            // A null mapped value throws here, which RxJava turns into an error on this stream;
            // the cast needs authenticate to return an Observable.
            LoginPairOrErrorHandler(owner, 0).invoke(it!!) as io.reactivex.Observable<*>
        }
    ).materialize()
}
