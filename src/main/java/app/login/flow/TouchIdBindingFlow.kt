package app.login.flow

import app.events.GlobalDataEventParams
import app.functions.ObfuscatedClassName
import app.keychain.KeychainStorageModel
import app.mapping.MovePlayersEventCard
import app.rx.RxUtils
import io.reactivex.Notification
import io.reactivex.Observable

/**
 * Runs biometric authentication with the stored password and returns the whole chain as
 * notifications.
 */
internal class TouchIdBindingFlow(
    private val biometricModel: LoginSendOtp,
    private val requestParams: KeychainStorageModel
) : (Pair<*, *>) -> Observable<Notification<Any>> {
    override fun invoke(tuple: Pair<*, *>): Observable<Notification<Any>> {
        // materialize() is last, so an error becomes an error notification rather than ending the
        // subscriber's stream.
        val opt = biometricModel.loginInteractor.authenticate(requestParams.password.toString(), "Touch ID")
            .doOnNext(GlobalDataEventParams(biometricModel, requestParams))
            .map(MovePlayersEventCard(requestParams))
            .flatMap(
                ObfuscatedClassName(
                    biometricModel
                )
            )
            .let(RxUtils::applySchedulers)
            .materialize()
        return opt
    }
}
