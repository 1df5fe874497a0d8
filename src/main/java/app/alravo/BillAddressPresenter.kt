/*
 * Holds the router and API service for the bill-address screen, and defines its Input stream of
 * back actions and its Output relay for errors; PopRouteLambda uses this router to go back.
 */
package app.alravo

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay

class BillAddressPresenter(
    val router: MainRouter,
    userInfoServiceV2: UserInfoService2,
    clpServiceV2: ApiService,
    activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    val clpService: ApiService = clpServiceV2

    data class Input(
        var backRootActon: Observable<Unit> = Observable.empty()
    )

    data class Output(
        val showErrorHandler: PublishRelay<Any>
    )

    /**
     * The relay is created once per presenter, so every error is pushed through this single
     * instance.
     */
    private val output = Output(showErrorHandler = PublishRelay.create())

}
