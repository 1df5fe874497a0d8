package app.login.flow

import api.ApiService
import com.belvavex.clp_revamp.modules.login.models.WelcomeGuideThreeContentResponse
import app.subscriptions.ProgressOverlay
import app.dorrinor.ViewModelDispatcher

class WelcomeGuideViewModel(
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
): ViewModelDispatcher() {

    data class Output(
        val isLoading: M6.c_2<Boolean>,
        val showErrorHandler: M6.c_2<String>,
        val pageContent: M6.c_2<WelcomeGuideThreeContentResponse.Item>
    )

    val output: Output
    init {
        // Only isLoading is given a starting value (false); the error and content outputs are
        // created with none.
        this.output = Output(
            M6.c_2.a(false),
            M6.c_2(),
            M6.c_2()
        )
    }

}
