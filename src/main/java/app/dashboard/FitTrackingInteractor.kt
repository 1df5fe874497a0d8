package app.dashboard

import com.jakewharton.rxrelay2.PublishRelay as c_2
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

    /**
     * TrackingResponseHandler feeds dataSource and NotificationDispatcher feeds showErrorHandler,
     * both through accept.
     */
    val output = Output(dataSource = c_2.create(), showErrorHandler = c_2.create())

    data class Output(val dataSource: c_2<Any?>, val showErrorHandler: c_2<String>) {
        @Suppress("UNCHECKED_CAST")
        val progressItems: c_2<Any> get() = dataSource as c_2<Any>
    }

    /** The session the tracking request checks (logged in or not). */
    val repository get() = userInfoService

}
