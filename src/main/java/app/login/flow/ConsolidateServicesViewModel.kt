/*
 * Holds the consolidate-services screen's API service, router and progress overlay, which
 * ConsolidateRequestMapper reaches through it.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.PreConsolidateDataModel

import io.reactivex.Observable

import api.ApiService
import app.api.UserInfoService2
import app.keychain.KeychainModule
import app.navigation.MainRouter
import app.relay.SignalRelay
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay

class ConsolidateServicesViewModel(
    val clpServiceV2: ApiService,
    val router: MainRouter,
    val activityIndicator: ProgressOverlay,
    userInfoServiceV2: UserInfoService2,
    keychainModule: KeychainModule
) : ViewModelDispatcher() {
    /**
     * Stays null until something assigns it.
     */
    var preConsolidateData: PreConsolidateDataModel? = null

    /**
     * Button taps carry a string and a flag; with no source set, the stream is empty.
     */
    data class Input(
        var consolidateServicesBtnAction: Observable<Pair<String, Boolean>> = Observable.empty()
    )


    data class Output(
        val errors: SignalRelay<Throwable>
    ) {
        /**
         * errorRelay returns the same errors relay, not a second stream.
         */
        val errorRelay: SignalRelay<Throwable> get() = errors
    }

    val output: Output = Output(
        SignalRelay.create()
    )

}
