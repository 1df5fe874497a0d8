package app.dashboard

import app.net.ActionHandler
import app.rx.disposedBy
import app.rx.elements
import app.dorrinor.ActionConsumer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/** Subscribes to all FIT data requests for a language. */
class FitLoadAllAction(
    private val owner: RenewableViewModel,
    private val language: String,
    private val bag: CompositeDisposable
) : Function1<Unit, Unit> {
    /**
     * Starts five independent requests, and each subscription goes into bag, so disposing bag
     * cancels all of them. Failures arrive as materialized notifications, so the error handlers
     * run in doOnNext instead of an onError callback. The kind numbers select the request in
     * FitRequestFactory. The CA list uses ActionHandler and drives the activity indicator before
     * and after its request.
     */
    override fun invoke(unit: Unit) {
        // Fetch the application form.
        Observable.just(Unit).flatMap(FitRequestFactory(owner, language, 1))
            .doOnNext(ListErrorHandler(owner))
            .elements()
            .subscribeBy(onNext = AppFormHandler(owner))
            .disposedBy(bag)

        // Fetch the summary data.
        Observable.just(Unit).flatMap(FitRequestFactory(owner, language, 3))
            .doOnNext(ShowErrorAction(owner))
            .elements()
            .subscribe(FitSummaryDataAction(owner))
            .disposedBy(bag)

        // Fetch the thank page data.
        Observable.just(Unit).flatMap(FitRequestFactory(owner, language, 4))
            .doOnNext(ShowErrorOnFailure(owner))
            .elements()
            .subscribe(ThankPageDataAction(owner))
            .disposedBy(bag)

        // Fetch the pick list.
        Observable.just(Unit).flatMap(FitRequestFactory(owner, language, 2))
            .doOnNext(PickListErrorHandler(owner))
            .elements()
            .subscribe(PickListHandler(owner))
            .disposedBy(bag)

        // Fetch the CA list while the activity indicator is driven around the request.
        Observable.just(Unit).doOnNext(ActionConsumer(owner.activityIndicator, 0))
            .flatMap { ActionHandler(owner, 12).invoke(it) as Observable<io.reactivex.Notification<com.belvavex.clp_revamp.modules.fit.models.FITCAListResponse>> }
            .doOnNext(ActionConsumer(owner.activityIndicator, 1))
            .doOnNext(DetailErrorHandler(owner))
            .elements()
            .subscribe(ListResponseHandler(owner))
            .disposedBy(bag)
    }
}
