/*
 * On each event, whose text is ignored, starts a one-item stream that runs NotificationRouter 0,
 * then a LocaleLoader step, then routers 1 and 2. Each result then goes to TncHtmlMapper, and the
 * subscription is held in disposable so that it ends with it.
 */
package app.billing.flow

import app.rx.RxUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class TncDownloadTrigger(private val owner: TncDownloadViewModel, private val disposable: CompositeDisposable) : (String) -> Unit {
    override fun invoke(event: String) {
        val start = Observable.just(1).doOnNext(LambdaConsumer2(NotificationRouter(owner, 0), 6))
        val flow = start.flatMap(FunctionDispatcher(LocaleLoader(owner), 28))
        val next = flow.doOnNext(LambdaConsumer2(NotificationRouter(owner, 1), 7))
        val end = next.doOnNext(LambdaConsumer2(NotificationRouter(owner, 2), 8))
        RxUtils.addTo(end.subscribeBy(onNext = TncHtmlMapper(owner)), disposable)
    }
}
