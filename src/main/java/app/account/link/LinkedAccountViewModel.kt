package app.account.link

import api.ApiService as ServiceApiV2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import io.reactivex.Observable

class LinkedAccountViewModel(
    val router: MainRouter,
    val clpServiceV2: ServiceApiV2,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    /**
     * Starting with an empty list means subscribers receive an empty list at once instead of
     * waiting for the first services response.
     */
    val output = Output(
        dataSource = BehaviorRelay.createDefault(ArrayList())
    )

    /**
     * An input left unassigned stays Observable.empty(), so its binding completes without ever
     * emitting.
     */
    data class Input(
        var unAssociateAccountBtnAction: Observable<String> = Observable.empty(),
        var backRootAction: Observable<Unit> = Observable.empty(),
        var viewBillDetailsAction: Observable<Pair<String, String>> = Observable.empty(),
        var viewConsumptionAction: Observable<String> = Observable.empty()
    )

    data class Output(
        val dataSource: BehaviorRelay<List<Any?>>
    )

    /** The account detail page's click streams (as mapped by its handlers). */
    class LinkedAccountInput {
        var unAssociateAccountBtnAction: Observable<out Any?> = Observable.empty()
        var backRootAction: Observable<out Any?> = Observable.empty()
        var viewBillDetailsAction: Observable<out Any?> = Observable.empty()
        var viewConsumptionAction: Observable<out Any?> = Observable.empty()
    }

    /** The progress overlay, switched on while the page's services request runs. */
    val loadingState get() = activityIndicator

    /** The unassociation step reports here when the account's data changed. */
    val unAssociateAccountViewModel get() = this
    val modelDataChangedEvent: PublishRelay<Any> = PublishRelay.create()

    /** The services (billing) details of the given accounts. */
    fun loadServices(request: List<MyServicesCaDataItem>) = clpServiceV2.getMyServicesVelvivelBilling(request)
}
