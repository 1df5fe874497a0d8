package app.login.flow

import api.ApiService
import app.subscriptions.ProgressOverlay
import app.dorrinor.ViewModelDispatcher

class PageContentViewModel(
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
): ViewModelDispatcher() {

    data class Output(
        val isLoading: M6.c_2<Boolean>,
        val showErrorHandler: M6.c_2<String>,
        val pageContent: M6.c_2<String>
    )

    val output: Output
    init {
        // Same shape as the welcome guide model, but page content is a String. Only isLoading
        // starts with a value.
        this.output = Output(
            M6.c_2.a(false),
            M6.c_2(),
            M6.c_2()
        )
    }

}
