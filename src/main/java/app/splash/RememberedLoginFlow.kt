package app.splash

import app.profile.callbacks.ActionFunction
import app.adapters.ConsumerAdapter
import app.rx.withSchedulers
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class RememberedLoginFlow(private val viewModel: SplashViewModel) : (Unit) -> Observable<Unit> {
    override fun invoke(_u: Unit): Observable<Unit> {
        val session = (viewModel.getKeychainService() as KeychainModuleUtils).getCredentials("RememberLoginKey")
        // Without remembered credentials, this only emits a single Unit on the main thread after
        // one second.
        return if (session.isSuccess) {
            // Any failure in the refresh chain becomes a single Unit, so the splash flow continues
            // either way.
            Observable.just(session.getPassword() ?: "")
                .flatMap(RxFunction(SplashStepFunction(viewModel, 0), 2))
                .doOnNext(ConsumerAdapter(ActionFunction(17, viewModel, session), 27))
                .map(RxFunction(RefreshTokenMapper(session, 0), 3))
                .flatMap(RxFunction(SplashStepFunction(viewModel, 1), 4))
                .withSchedulers()
                .onErrorReturnItem(Unit)
        } else {
            Observable.just(Unit).delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        }
    }
}
