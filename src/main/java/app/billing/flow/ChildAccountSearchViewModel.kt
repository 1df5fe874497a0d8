/*
 * Drives the child account search screen. searchChildAccounts runs the search request once,
 * placing it between two ProgressConsumer steps on the indicator. It routes failures to
 * ErrorNotificationLambda and hands results, together with the request, to
 * ChildAccountListHandler. search is a second entry point to the same call. Output holds the
 * relays the screen observes.
 */
package app.billing.flow

import com.jakewharton.rxrelay2.PublishRelay
import app.analytics.UiHelpers
import api.ApiService
import app.navigation.MainRouter
import app.subscriptions.ProgressOverlay
import app.dorrinor.ActionConsumer as ProgressConsumer
import app.rx.elements
import app.dorrinor.ViewModelDispatcher
import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.services.api.Bodys.SearchChildAccountListReq
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class ChildAccountSearchViewModel(
    val router: MainRouter,
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    val output: Output = Output(
            UiHelpers.newStringRelay("create(...)"),
            UiHelpers.newStringRelay("create(...)"),
            UiHelpers.newStringRelay("create(...)"),
            UiHelpers.newStringRelay("create(...)")
        )

    fun searchChildAccounts(
        req: SearchChildAccountListReq,
        disposeBag: CompositeDisposable
    ) {
        val indicator = this.activityIndicator
        // Starting from a single item means each call makes exactly one searchChildAccounts
        // request.
        val observable = Observable.just(1)
            .doOnNext(ProgressConsumer(indicator, 0))
            .flatMap { clpServiceV2.searchChildAccounts(req).materialize() }
            .doOnNext(ProgressConsumer(indicator, 1))
            .doOnNext(LambdaConsumer2(ErrorNotificationLambda<Any>(this), 16))
        // Adding the subscription to disposeBag means disposing the bag stops delivery to
        // ChildAccountListHandler.
        RxUtils.addTo(RxUtils.applySchedulers(observable.elements()).subscribeBy(onNext = ChildAccountListHandler(this, req)), disposeBag)
    }

    /**
     * The same request and bag pass straight through.
     */
    fun search(req: SearchChildAccountListReq, disposeBag: CompositeDisposable) = searchChildAccounts(req, disposeBag)

    /**
     * Both default to empty streams, so nothing fires until the screen assigns real ones.
     */
    data class Input(
        var backAction: Observable<Unit> = Observable.empty(),
        var searchAction: Observable<SearchChildAccountListReq> = Observable.empty()
    )

    data class Output(
        val errors: PublishRelay<Throwable>,
        val childList: PublishRelay<Any>,
        val hasMore: PublishRelay<Any>,
        val totalSize: PublishRelay<Any>
    ) {
        // Names the screen reads the streams by.
        val items get() = childList
        // Each alias returns the same relay instance, so a value accepted on hasMore reaches
        // totalCount subscribers.
        val totalCount get() = hasMore
        val pages get() = totalSize
    }
}
