/*
 * Handles a submit step on the terms screen that is keyed by a screen name. "SetPreferencesScreen"
 * goes straight to the move-out/move-in summary. Any other name runs a one-shot chain on the main
 * thread: an error step, the auto-pay submit mapping, a final callback, then a second error step.
 * The outcome arrives as notifications to AutoPaySuccessLambda, and the subscription is tied to
 * the given disposable.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.billing.callbacks.LambdaConsumer
import app.notification.callbacks.ScreenFunctionMapper
import app.rx.RxUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class AutoPaySubmitHandler(private val parent: TermsAgreementViewModel, private val disposable: CompositeDisposable) : (String) -> Unit {
    override fun invoke(p1: String) {
        if (p1 == "SetPreferencesScreen") {
            parent.router.navigateTo(MainRoute.MoveOutMoveInSummary())
            return
        }
        val observable = RxUtils.observeOnMain(Observable.just(Unit).doOnNext(LambdaConsumer(ErrorLambda(parent, 0), 21)).flatMap(ScreenFunctionMapper(AutoPaySubmitLambda(this.parent), 25)).doFinally(CallbackAction(parent, 0)).doOnNext(LambdaConsumer(ErrorLambda(parent, 1), 22)))
        val compositeDisposable: CompositeDisposable = disposable
        val m = AutoPaySuccessLambda(parent, p1)
        RxUtils.addTo(RxUtils.getNotifications(observable).subscribeBy(onNext = m), compositeDisposable)
    }
}
