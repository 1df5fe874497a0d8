package app.billing.flow

import com.jakewharton.rxrelay2.BehaviorRelay
import app.analytics.UiHelpers
import app.api.AccountApi
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable

/**
 * Filter state for the transaction history screen, exposed as relays in output.
 */
class TransactionHistoryViewModel2(
    val apiService: AccountApi,
    val userInfoService: UserInfoService2,
    val router: MainRouter,
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    /**
     * Inputs default to empty observables, so any stream left unbound never emits.
     */
    data class Input(
        var initData: Observable<Unit> = Observable.empty(),
        var clickBackBtn: Observable<Unit> = Observable.empty(),
        var clickTransactionType: Observable<Unit> = Observable.empty(),
        var clickDate: Observable<Unit> = Observable.empty(),
        var clickApplyBtn: Observable<Unit> = Observable.empty(),
    )


    /**
     * All outputs are typed BehaviorRelay<Any>, so the element type of each stream is not checked at compile
     * time.
     */
    data class Output(
        val filterTransactionType: BehaviorRelay<Any>,
        val filterDate: BehaviorRelay<Any>,
        val transactionTypeList: BehaviorRelay<Any>,
        val dateList: BehaviorRelay<Any>,
        val showTransactionTypeFilterDialog: BehaviorRelay<Any>,
        val showDateDialog: BehaviorRelay<Any>,
        val selectedType: BehaviorRelay<Any>,
        val selectedDate: BehaviorRelay<Any>,
    )
    {
        /** The filter screen's names: the pop-ups open with the option lists, the labels follow the choices. */
        val transactionTypeOptions get() = showTransactionTypeFilterDialog
        val dateOptions get() = showDateDialog
        val transactionTypeLabel get() = filterTransactionType
        val dateLabel get() = filterDate
    }

    /**
     * Created once per view model. Every relay is built with the same label argument.
     */
    val output: Output = Output(
        filterTransactionType = BehaviorRelay.create(),
        filterDate = BehaviorRelay.create(),
        transactionTypeList = BehaviorRelay.create(),
        dateList = BehaviorRelay.create(),
        showTransactionTypeFilterDialog = BehaviorRelay.create(),
        showDateDialog = BehaviorRelay.create(),
        selectedType = BehaviorRelay.create(),
        selectedDate = BehaviorRelay.create()
    )
    /** A picked filter value (the date adapter calls it filterRelay, the type adapter valueRelay). */
    class Selection(relay: BehaviorRelay<Any>) {
        val filterRelay = relay
        val valueRelay = relay
    }
    val input get() = Selection(output.selectedDate)
    val filterState get() = Selection(output.selectedType)
}
