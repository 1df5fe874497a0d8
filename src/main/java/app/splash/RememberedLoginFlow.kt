/*
 * Runs the remembered-login sequence at splash and emits Unit instead of errors. When the keychain
 * holds credentials under the remember-login key, the stored password (empty if absent) feeds
 * splash step 0. Then comes a side action with the session, then a mapping of the response into a
 * username/token pair, then splash step 1. Any error in that chain is swallowed into Unit. With no
 * saved credentials, the flow just emits Unit after a one-second delay on the main thread.
 */
package app.splash

import app.profile.callbacks.ActionFunction
import app.dorrinor.ActionConsumer
import app.rx.applySchedulers
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class RememberedLoginFlow(private val viewModel: SplashViewModel) : (Unit) -> Observable<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(_u: Unit): Observable<Unit> {
        val session = (viewModel.keychainService as KeychainModuleUtils).getCredentials("RememberLoginKey")
        return if (session.isSuccess) {
            Observable.just(session.password ?: "")
                .flatMap(RxFunctionAdapter(SplashStepFunction(viewModel, 0), 2) as Function<Any, ObservableSource<Any>>)
                .doOnNext(ActionConsumer(ActionFunction(17, viewModel, session), 27))
                .map(RxFunctionAdapter(RefreshTokenMapper(session, 0), 3))
                .flatMap(RxFunctionAdapter(SplashStepFunction(viewModel, 1), 4) as Function<Any, ObservableSource<Any>>)
                .applySchedulers()
                .map { Unit }
                .onErrorReturnItem(Unit)
        } else {
            Observable.just(Unit).delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        }
    }
}
