/*
 * Holds the services and output relays of the hall of fame page; the handler classes in this
 * package push results into those relays. searchHallOfFame runs one search: it opens the progress
 * overlay, calls the API on a materialized stream, reports error codes, releases the overlay, and
 * passes each response to ResponseHandler, which fills the certificate total and list. Every
 * output is a BehaviorRelay, so a view that subscribes late still gets the latest value.
 */
package app.co2

import com.jakewharton.rxrelay2.BehaviorRelay
import app.api.AemContentApi
import api.ApiService
import app.api.UserInfoService2
import app.common.language.LanguageManager
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import app.rx.elements
import app.rx.subscribeOnIo as toApiObservable
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.services.api.Bodys.HallOfFameSearchReq
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class HallOfFameViewModel(
    router: MainRouter,
    userInfoService: UserInfoService2,
    val aemService: AemContentApi,
    val localeManager: LanguageManager,
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    data class Input(
        val search: Observable<String> = Observable.empty(),
        var loadData: Observable<Unit> = Observable.empty()
    )

    data class Output(
        val errors: BehaviorRelay<Throwable>,
        val dataSource: BehaviorRelay<Any?>,
        val aemData: BehaviorRelay<Any?>,
        val totalCerts: BehaviorRelay<Any?>,
        val showErrorHandler: BehaviorRelay<String>
    ) {
        // The hall of fame page's names: the certificate list, and the AEM page items.
        val updateUI get() = dataSource
        val updateList get() = aemData
    }

    /** The page's title events: the total of certificates (HallOfFameObserver mode 0). */
    val events get() = Events(output)

    class Events(private val output: Output) {
        val title get() = output.totalCerts
    }

    /**
     * Built once per view model; the handlers write their results into this one instance.
     */
    val output = Output(BehaviorRelay.create(), BehaviorRelay.create(), BehaviorRelay.create(), BehaviorRelay.create(), BehaviorRelay.create())

    companion object {
        @JvmStatic
        fun searchHallOfFame(viewModel: HallOfFameViewModel, search: String, disposeBag: CompositeDisposable) {
            // Balanced by the release that SearchResultHandler mode 1 performs further down the
            // chain.
            viewModel.activityIndicator.acquire()

            // Materializing turns a failure into a value, so mode 0 sees the error before the
            // scheduler switch, and mode 1 runs for every notification, whether value, error or
            // completion.
            viewModel.clpServiceV2.searchHallOfFame(HallOfFameSearchReq(search, "15"))
                .toApiObservable().materialize()
                .doOnNext(SearchResultHandler(viewModel, 0))
                .applySchedulers()
                .doOnNext(SearchResultHandler(viewModel, 1))
                .elements().subscribe { ResponseHandler(viewModel).invoke(it) }
                .addTo(disposeBag)
        }
    }
}
