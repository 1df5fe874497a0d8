/*
 * Holds the get-started guide page state in BehaviorRelays, which replay the latest item, error
 * and loading flag to new subscribers.
 */
package app.login.flow

import com.jakewharton.rxrelay2.BehaviorRelay
import api.ApiService
import com.belvavex.clp_revamp.modules.login.models.WelcomeGuideThreeContentResponse
import app.subscriptions.ProgressOverlay
import app.dorrinor.ViewModelDispatcher

class WelcomeGuideViewModel(
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
): ViewModelDispatcher() {

    /**
     * Two aliases share these relays, so the view may subscribe to either name.
     */
    data class Output(
        val isLoading: BehaviorRelay<Boolean>,
        val showErrorHandler: BehaviorRelay<String>,
        val pageContent: BehaviorRelay<WelcomeGuideThreeContentResponse.Item>
    ) {
        /**
         * dataSet returns pageContent, and pageResult returns showErrorHandler.
         */
        val dataSet: BehaviorRelay<WelcomeGuideThreeContentResponse.Item> get() = pageContent
        val pageResult: BehaviorRelay<String> get() = showErrorHandler
    }

    val loadingIndicator: ProgressOverlay get() = activityIndicator

    val output: Output
    init {
        // Only isLoading starts with a value (false). Content and error emit only after a handler
        // accepts one.
        this.output = Output(
            BehaviorRelay.createDefault(false),
            BehaviorRelay.create(),
            BehaviorRelay.create()
        )
    }

}
