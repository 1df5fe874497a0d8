package app.action

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import app.billing.ui.MyServicesAdapter
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.home.models.PromptListModel
import app.rx.observeOnMain as allowQueueOnMain
import io.reactivex.rxkotlin.addTo as disposeWith
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import app.rx.elements
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class MyServicesViewModel(userInfoService: UserInfoService2, router: MainRouter, val activityIndicator:
        ProgressOverlay, val clpServiceV2: ApiService
) : ViewModelDispatcher() {

    /**
     * Defaults to an empty stream, so an action that is never set never starts a load.
     */
    data class Input(var myServicesAction:
    Observable<kotlin.Unit> = Observable.empty())

    data class Output(val promptList: BehaviorRelay<Boolean>, val myServicesList: BehaviorRelay<List<Any>>, val dataSource: BehaviorRelay<List<Any>>, val errors: PublishRelay<Throwable>, val adapter: BehaviorRelay<MyServicesAdapter>, val caError: BehaviorRelay<String>) {
        /** The user's services; their pending add-service prompts when there is none yet. */
        val services: PublishRelay<List<MyServicesCaDataItem>> = PublishRelay.create()
        val prompts: PublishRelay<List<PromptListModel>> = PublishRelay.create()
        /** The screen's names: loading = the services as loaded, emptyState = them with their billing details. */
        val loading get() = services
        val serviceUpdates: PublishRelay<List<MyServicesCaDataItem>> = PublishRelay.create()
        val emptyState get() = serviceUpdates
    }

    val clpService get() = clpServiceV2

    val output =
            Output(BehaviorRelay.create(), myServicesList = BehaviorRelay.createDefault(
                    java.util.ArrayList()), dataSource = BehaviorRelay.createDefault(listOf()), errors =
            PublishRelay.create(), adapter = BehaviorRelay.create(), caError = BehaviorRelay.create())

    // Each action shows the activity indicator, loads the services and reports errors before handling the result
    fun bindInput(input: MyServicesViewModel.Input, disposeBag: CompositeDisposable) {
    /**
     * The indicator is acquired before each request. Materializing turns a failure into an item,
     * so ErrorNotifyAction sees it and later actions still trigger loads.
     */
    input.myServicesAction.doOnNext(RefreshTrigger(this)).flatMap(
        ServicesMaterializer(this))
    .doOnNext(ErrorNotifyAction(this)).elements().allowQueueOnMain().subscribeBy(
        onNext = ServicesResponseHandler(this, disposeBag)
    ).disposeWith(disposeBag)
    }

    /** The confirmation popup's name for this model's inputs: its action relay restarts the services action stream. */
    val inputs get() = this
    val actionRelay: PublishRelay<String> = PublishRelay.create()
}
