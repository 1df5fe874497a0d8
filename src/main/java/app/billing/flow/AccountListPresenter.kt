/*
 * Fetches account details for a CA number through the v2 API service and pushes each response into
 * the relays held in Output. A loading flag is kept around the request. Errors go to a publish
 * relay, so only current subscribers see them, while the behavior relays replay their latest value
 * to new subscribers. A companion helper cuts lists into pages of five.
 */
package app.billing.flow

import app.api.AccountApi
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.rx.applySchedulers as applyIoMain
import app.rx.disposedBy
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class AccountListPresenter(private val apiService: AccountApi,
                           userInfoService: UserInfoService2,
                           val router: MainRouter,
                           private val clpServiceV2: ApiService,
                           val activityIndicator: ProgressOverlay,
): ViewModelDispatcher() {
     /**
      * Set true when the request starts and false after each response; the error branch clears it
      * too, because the doOnNext that clears it never runs on failure.
      */
     var isLoading: Boolean= false
    /**
     * Built once per presenter, so every subscriber shares the same relays.
     */
    val output = Output(
        errors = PublishRelay.create(),
        accountList = BehaviorRelay.create(),
        showedAccountList = BehaviorRelay.create(),
        currentPage = BehaviorRelay.create(),
        showCalendarViewDialog = BehaviorRelay.create(),
        selectedAccount = BehaviorRelay.create(),
        transactionList = BehaviorRelay.create()

    )

    /**
     * Each stream defaults to an empty observable, so any stream left unassigned emits nothing and
     * completes at once.
     */
    data class Input(
    var loadApis: Observable<Unit> = Observable.empty(),
    var clickBackBtn: Observable<Unit> = Observable.empty(),
    var clickNextBtn: Observable<Unit> = Observable.empty()


    )


    data class Output(val errors: PublishRelay<Any>,
                                 val accountList: BehaviorRelay<Any>,
                                 val showedAccountList: BehaviorRelay<Any>,
                                 val currentPage: BehaviorRelay<Any>,
                                 val showCalendarViewDialog: BehaviorRelay<Any>,
                                 val selectedAccount: BehaviorRelay<Any>,
                                 val transactionList: BehaviorRelay<Any>,
                                 val downloadQRCode: BehaviorRelay<Any> = BehaviorRelay.create(),
    )

    // Loads the accounts for the given CA number once and publishes the result to the account list.
    fun loadAccounts(caNumber: String, disposable: CompositeDisposable) {
            // Starting from a single Unit means the flag is set at subscription time, not when the
            // method is called.
            Observable.just(Unit)
                .doOnNext {
                    isLoading = true
                }.flatMap {
                    // flatMap passes on every emission of the details call, and each one toggles
                    // the indicator, clears the flag and reaches onNext.
                    clpServiceV2.getAccountDetailsByCa(caNumber)
                }.doOnNext { activityIndicator.toogleVisibility() }
                .doOnNext {
                    isLoading = false
                }.applyIoMain().subscribeBy(
                    onNext = { getResponse ->
                        output.accountList.accept(getResponse)
                    },
                    onError = { error ->
                        isLoading = false
                        output.errors.accept(error)
                    }
                ).disposedBy(disposable)

        }


    companion object {
        const val ACCOUNT_PER_PAGE_COUNT = 5
        /**
         * Static entry that forwards to the given presenter's instance method.
         */
        fun loadAccounts(presenter: AccountListPresenter, caNumber: String, disposable: CompositeDisposable) = presenter.loadAccounts(caNumber, disposable)

        // Returns the entries of the given 1-based page; lists that fit on one page are returned whole.
        fun <T> paginate(currentPage: Int, listData: List<T>): List<T> {
            // Five or fewer items come back as the same list, whatever page is asked for.
            if (listData.size <= ACCOUNT_PER_PAGE_COUNT) return listData
            val fromIndex: Int; val toIndex: Int
            // Example: with 12 items, page 2 passes 12 > 10 and gives indices 5 to 10; page 3
            // fails 12 > 15 and gives 10 to 12, the last two items.
            if (listData.size > (currentPage * ACCOUNT_PER_PAGE_COUNT)) {
                fromIndex = (currentPage - 1) * ACCOUNT_PER_PAGE_COUNT
                toIndex = (currentPage * ACCOUNT_PER_PAGE_COUNT)
            } else {
                fromIndex = (currentPage - 1) * ACCOUNT_PER_PAGE_COUNT
                toIndex = listData.size
            }
            // subList returns a view backed by listData, not a copy.
            return listData.subList(fromIndex, toIndex)
        }
    }


    val clpService get() = clpServiceV2
    /** The account picked in the print-statement list (BillingAccountSelectAction reads it as selectionViewModel.accountSelection). */
    val selectionViewModel get() = this
    /**
     * Returns the relay itself, not its current value.
     */
    val accountSelection get() = output.selectedAccount
}
