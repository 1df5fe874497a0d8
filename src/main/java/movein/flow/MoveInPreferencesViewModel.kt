/*
 * Wires the move-in preferences step: bind connects two input streams to helper handlers built on
 * this view model. The init string is looked up through CaItemLookup as a stream of Rx
 * notifications. Each notification first passes through ErrorForwarder, and only value
 * notifications reach BillingBalanceHandler. Next button clicks go straight to
 * PreferencesSubmitHandler. The helpers take this view model and use its router, services and
 * activity indicator.
 */
package movein.flow

import api.ApiService
import app.api.UserInfoService2
import app.common.language.LanguageManager
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable
import io.reactivex.Notification
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import com.jakewharton.rxrelay2.PublishRelay
import com.belvavex.clp_revamp.modules.billing.models.BillingOutstandingBalanceInfoWithCaResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.moveout.models.BankInfo

class MoveInPreferencesViewModel(
    val router: MainRouter,
    val clpServiceV2: ApiService,
    val userInfoServiceV2: UserInfoService2,
    val languageManager: LanguageManager,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {
    /**
     * Five relays are created once per view model and fill Output's constructor in order: errors,
     * dataSource, bankInfo, showErrorHandler, bpNumberPermission.
     */
    val outputs = Output(
        PublishRelay.create(),
        PublishRelay.create(),
        PublishRelay.create(),
        PublishRelay.create(),
        PublishRelay.create()
    )

    /**
     * Both streams default to empty observables, so a stream the screen never sets completes at
     * once and bind gets no events from it.
     */
    data class Input(
        var initData: Observable<String> = Observable.empty(),
        var setPreferencesNextBtnClick: Observable<PreferencesSubmitModel> = Observable.empty()
    )

    data class Output(
        val errors: PublishRelay<Throwable>,
        val dataSource: PublishRelay<String>,
        val bankInfo: PublishRelay<BankInfo>,
        val showErrorHandler: PublishRelay<String>,
        val bpNumberPermission: PublishRelay<String>
    ) {
        // billingBalance is created in the class body, not passed in, so it plays no part in the
        // data class's equals, hashCode, copy or toString.
        val billingBalance: PublishRelay<BillingSummaryCAModel> = PublishRelay.create()
        // permission, errorRelay and selectedBankInfo only return relays that already exist under
        // other names.
        val permission get() = bpNumberPermission
        val errorRelay get() = errors
        val selectedBankInfo get() = bankInfo
    }

    val userInfoService get() = userInfoServiceV2
    val clpService get() = clpServiceV2

    /** The account's outstanding balance (its category decides the marketing question) and the Next button. */
    @Suppress("UNCHECKED_CAST")
    fun bind(input: Input, disposeBag: CompositeDisposable) {
        input.initData
            .flatMap { CaItemLookup(this).invoke(it) as Observable<Notification<BillingOutstandingBalanceInfoWithCaResponse>> }
            .doOnNext(ErrorForwarder(this)::invoke)
            .filter { it.isOnNext }
            .map { it.value!! }
            .subscribe(BillingBalanceHandler(this)::invoke)
            .addTo(disposeBag)
        // Each click builds no new handler; one PreferencesSubmitHandler is created per bind call
        // and gets every click.
        input.setPreferencesNextBtnClick.subscribe(PreferencesSubmitHandler(this)::invoke).addTo(disposeBag)
    }
}
