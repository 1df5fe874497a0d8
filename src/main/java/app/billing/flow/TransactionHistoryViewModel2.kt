package app.billing.flow

import com.jakewharton.rxrelay2.BehaviorRelay as c_2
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
     * All outputs are typed c_2<Any>, so the element type of each stream is not checked at compile
     * time.
     */
    data class Output(
        val filterTransactionType: c_2<Any>,
        val filterDate: c_2<Any>,
        val transactionTypeList: c_2<Any>,
        val dateList: c_2<Any>,
        val showTransactionTypeFilterDialog: c_2<Any>,
        val showDateDialog: c_2<Any>,
        val selectedType: c_2<Any>,
        val selectedDate: c_2<Any>,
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
        filterTransactionType = c_2.create(),
        filterDate = c_2.create(),
        transactionTypeList = c_2.create(),
        dateList = c_2.create(),
        showTransactionTypeFilterDialog = c_2.create(),
        showDateDialog = c_2.create(),
        selectedType = c_2.create(),
        selectedDate = c_2.create()
    )
    /** A picked filter value (the date adapter calls it filterRelay, the type adapter valueRelay). */
    class Selection(relay: c_2<Any>) {
        val filterRelay = relay
        val valueRelay = relay
    }
    val input get() = Selection(output.selectedDate)
    val filterState get() = Selection(output.selectedType)
}
