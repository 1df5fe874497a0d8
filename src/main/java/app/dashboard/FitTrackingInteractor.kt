/*
 * Bundles the FIT tracking screen's services and progress indicator with two publish relays:
 * response data flows through dataSource, and error codes flow through showErrorHandler.
 */
package app.dashboard

import com.jakewharton.rxrelay2.PublishRelay
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay

class FitTrackingInteractor(
    router: MainRouter,
    val userInfoService: UserInfoService2,
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    val output = Output(dataSource = PublishRelay.create(), showErrorHandler = PublishRelay.create())

    data class Output(val dataSource: PublishRelay<Any?>, val showErrorHandler: PublishRelay<String>) {
        // progressItems returns dataSource itself under an unchecked cast, so both names share one
        // stream.
        @Suppress("UNCHECKED_CAST")
        val progressItems: PublishRelay<Any> get() = dataSource as PublishRelay<Any>
    }

    /** The session the tracking request checks (logged in or not). */
    val repository get() = userInfoService

}
