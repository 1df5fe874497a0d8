package app.login.flow

import app.splash.RefreshTokenMapper
import app.home.callbacks.MultiActionLambda
import app.keychain.KeychainStorageModel
import app.login.callbacks.DispatchFunction
import app.rx.RxUtils

class BiometricLoginAction(
    private val owner: BiometricLoginViewModel,
    private val keychainStorage: KeychainStorageModel
) : (Pair<*, *>) -> Any {
    /**
     * Order: refresh the token with the stored password, run the side handler, map the token, then
     * authenticate; failures arrive as Notification items.
     */
    override fun invoke(pair: Pair<*, *>): Any = RxUtils.wrap(
        owner.loginInteractor.fetchRefreshedToken(
            keychainStorage.password.toString(),
            "Touch ID"
        ).doOnNext(
            AutoPayErrorHandler(MultiActionLambda(12, owner, keychainStorage), 22)
        ).map(
            DispatchFunction(
                RefreshTokenMapper(keychainStorage, 1),
                12
            )
        ).flatMap(
            DispatchFunction(
                LoginPairOrErrorHandler(owner, 0),
                13
            )
        )
    ).materialize()
}
