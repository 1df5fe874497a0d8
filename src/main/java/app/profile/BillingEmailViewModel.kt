/*
 * Holds the dependencies and reactive streams of the billing-email screen. Separate handler
 * classes read its public router, API service and activity indicator, and push values into its
 * output relays.
 */
package app.profile

import com.jakewharton.rxrelay2.BehaviorRelay
import api.ApiService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import com.belvavex.clp_revamp.modules.profile.models.EBillingSubmitEmailModel
import io.reactivex.Observable

class BillingEmailViewModel constructor(
    val router: MainRouter,
    val apiServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
): ViewModelDispatcher() {
    /**
     * Both relays start empty, and a BehaviorRelay hands its latest value to each new subscriber.
     */
    val output = Output(BehaviorRelay.create(), BehaviorRelay.create())

    /**
     * Each stream defaults to Observable.empty(), so any stream left unassigned emits nothing.
     */
    data class Input(
        var clickEditBtn: Observable<Unit> = Observable.empty(),
        var clickAgreeCheckbox: Observable<Boolean> = Observable.empty(),
        var clickSubmitBtn: Observable<Pair<EBillingSubmitEmailModel, EBillingEntranceType>> = Observable.empty()
    )

    data class Output(
        val submitEnable: BehaviorRelay<Boolean>,
        val errors: BehaviorRelay<String>
    )
}
