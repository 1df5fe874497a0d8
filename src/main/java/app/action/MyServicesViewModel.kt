package app.action

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.relay.RelayFactory
import app.rx.allowQueueOnMain
import app.rx.disposeWith
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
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

    data class Output(val promptList: M6.c_2<Boolean>, val myServicesList: M6.c_2<List<Any>>, val dataSource: M6.c_2<List<SectionDiffable>>, val errors: M6.e<Throwable>, val adapter: M6.c_2<MyServicesAdapter>, val caError: M6.c_2<String>)

    val output =
            Output(RelayFactory.createValueRelay("create(...)"), myServicesList = M6.c_2.a(
                    java.util.ArrayList()), dataSource = M6.c_2.a(listOf()), errors =
            RelayFactory.createEventRelay("create(...)"), adapter = RelayFactory.createValueRelay("create(...)"), caError = RelayFactory.createValueRelay("create(...)"))

    // Each action shows the activity indicator, loads the services and reports errors before handling the result
    fun bindInput(input: MyServicesViewModel.Input, disposeBag: CompositeDisposable) {
    /**
     * The indicator is acquired before each request. Materializing turns a failure into an item,
     * so ErrorNotifyAction sees it and later actions still trigger loads.
     */
    input.myServicesAction.doOnNext(RefreshTrigger(this)).flatMap(
        ServicesMaterializer(this))
    .doOnNext(ErrorNotifyAction(this)).allowQueueOnMain().subscribeBy(
        onNext = ServicesResponseHandler(this, disposeBag)
    ).disposeWith(disposeBag)
    }
}
