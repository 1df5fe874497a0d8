/*
 * Runs the splash checks in order on one boolean: the jailbreak check, the outage lookup and
 * check, then a further splash step. It applies the app config to each emitted item and wraps
 * everything as notifications.
 */
package app.splash

import app.account.link.ConsumerDispatcher
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Lambda function to finalise the splash screen flow
 */
internal class SplashFlow(private val splashFlow: SplashViewModel) :
    (Boolean) -> Observable<Notification<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Boolean): Observable<Notification<Any>> {

        // materialize() turns a thrown JailBreakErrors or OutageError into an error Notification,
        // so subscribers receive failures as items.
        return Observable.just(it).map(RxFunctionAdapter(JailBreakCheck, 6))
                .flatMap(RxFunctionAdapter(LoadOutageStatus(splashFlow), 7) as Function<Any, ObservableSource<Any>>)
                .flatMap(RxFunctionAdapter(SplashStepFunction(splashFlow, 3), 8) as Function<Any, ObservableSource<Any>>)
                .doOnNext(ConsumerDispatcher(ApplyAppConfig(splashFlow), 28))
                .materialize()
    }
}
