/*
 * Starts one sync pass per call and ignores its argument. A single item passes through side-effect
 * handlers placed around a flatMap, and each result goes to SyncResultHandler.
 */
package app.consumption

import app.rx.RxUtils as DisposableUtils
import app.account.link.ConsumerDispatcher
import app.consumption.bindings.LandingSwitchMapper as SwitchMapper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlin.jvm.internal.Lambda

class SyncTrigger(
    val owner: SavingViewModel,
    val disposables: CompositeDisposable
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        val owner = this.owner
        val request = Observable.just(1)
        val errorHandler = ErrorOrEventHandler(owner, 0)
        val progressHandler = ErrorOrEventHandler(owner, 1)
        val completeHandler = ErrorOrEventHandler(owner, 2)
        // SwitchMapper here is the imported LandingSwitchMapper alias, not this package's class.
        // Handler 9 runs before the flatMap, and handlers 10 and 11 then run in order on its
        // output.
        val subscription = request.doOnNext(ConsumerDispatcher(errorHandler, 9))
            .flatMap(SwitchMapper(LocaleTextMapper(owner), 18))
            .doOnNext(ConsumerDispatcher(progressHandler, 10))
            .doOnNext(ConsumerDispatcher(completeHandler, 11))
            .subscribeBy(onNext = SyncResultHandler(owner))
        // Adding the subscription to disposables lets the owner dispose of it with the rest; each
        // call adds another.
        DisposableUtils.addTo(subscription, disposables)
    }
}
