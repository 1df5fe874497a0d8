/*
 * Holds the relays for the move-in guide page. A request function calls clpServiceV2, an item
 * handler pushes results into output, and the view observes the relays. Being BehaviorRelays, they
 * replay the latest content, error or loading state to a subscriber that arrives late.
 */
package app.login.flow

import com.jakewharton.rxrelay2.BehaviorRelay
import api.ApiService
import app.subscriptions.ProgressOverlay
import app.dorrinor.ViewModelDispatcher
import com.belvavex.clp_revamp.modules.login.models.WelcomeGuideTwoContentResponse

class PageContentViewModel(
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
): ViewModelDispatcher() {

    /**
     * Three relays back all seven properties, so accepting on any alias reaches subscribers of the
     * others.
     */
    data class Output(
        val isLoading: BehaviorRelay<Boolean>,
        val showErrorHandler: BehaviorRelay<String>,
        val pageContent: BehaviorRelay<WelcomeGuideTwoContentResponse.Item>
    ) {
        /**
         * moveInGuideItem and dataSet both return pageContent itself, not a copy.
         */
        val moveInGuideItem: BehaviorRelay<WelcomeGuideTwoContentResponse.Item> get() = pageContent
        val dataSet: BehaviorRelay<WelcomeGuideTwoContentResponse.Item> get() = pageContent
        /**
         * errors and pageResult are both showErrorHandler.
         */
        val errors: BehaviorRelay<String> get() = showErrorHandler
        val pageResult: BehaviorRelay<String> get() = showErrorHandler
    }

    /**
     * Returns the same ProgressOverlay as activityIndicator.
     */
    val loadingIndicator: ProgressOverlay get() = activityIndicator

    val output: Output
    init {
        // Same shape as the welcome guide model, for the move-in guide. Only isLoading starts with
        // a value.
        this.output = Output(
            BehaviorRelay.createDefault(false),
            BehaviorRelay.create(),
            BehaviorRelay.create()
        )
    }

}
