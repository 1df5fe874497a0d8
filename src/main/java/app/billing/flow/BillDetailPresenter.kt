/*
 * Holds an error relay and a view-detail relay for a bill detail screen, plus an Input of event
 * streams that default to empty; the presenter itself subscribes to nothing.
 */
package app.billing.flow

import api.ApiService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

class BillDetailPresenter(
    val router: MainRouter,
    private val clpServiceV2: ApiService,
    private val activityIndicator: ProgressOverlay
): ViewModelDispatcher() {

    /**
     * Both are behavior relays, so a new subscriber gets the last error or detail emitted.
     */
    val output = Output(
        showErrorHandler = BehaviorRelay.create(),
        showViewDetail = BehaviorRelay.create(),
    )

    data class Input(
        var backAction: Observable<Unit> = Observable.empty(),
        var childAccountDetail: Observable<String> = Observable.empty(),
        var viewBillDetail: Observable<Pair<String, String>> = Observable.empty(),
        var viewConsumption: Observable<String> = Observable.empty()
    )

    data class Output(
        val showErrorHandler: BehaviorRelay<Any>,
        val showViewDetail: BehaviorRelay<Any>
    )

}
