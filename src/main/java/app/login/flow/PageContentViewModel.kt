package app.login.flow

import com.jakewharton.rxrelay2.BehaviorRelay
import api.ApiService
import app.subscriptions.ProgressOverlay
import app.dorrinor.ViewModelDispatcher

class PageContentViewModel(
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
): ViewModelDispatcher() {

    data class Output(
        val isLoading: BehaviorRelay<Boolean>,
        val showErrorHandler: BehaviorRelay<String>,
        val pageContent: BehaviorRelay<String>
    )

    val output: Output
    init {
        // Same shape as the welcome guide model, but page content is a String. Only isLoading
        // starts with a value.
        this.output = Output(
            BehaviorRelay.createDefault(false),
            BehaviorRelay.create(),
            BehaviorRelay.create()
        )
    }

}
