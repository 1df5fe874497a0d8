/*
 * Holds the state of the account-management screens as Rx relays and offers one bind entry point
 * that connects caller-supplied input streams to them. A caller fills an Input with the streams
 * its screen produces and passes it to bind together with a CompositeDisposable. Results come back
 * through the single output instance. Its BehaviorRelays replay their latest value to each new
 * subscriber, while its PublishRelays deliver only events emitted after subscribing.
 */
package app.profile

import app.api.AccountApi
import app.api.UserInfoService2
import app.navigation.MainRouter
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import app.rx.subscribeNext
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.belvavex.clp_revamp.modules.common.utils.ValidationResult
import com.belvavex.clp_revamp.modules.common.utils.isNotEmpty
import com.belvavex.clp_revamp.modules.common.utils.isValidAccountLabel
import com.belvavex.clp_revamp.modules.common.utils.isValidCA
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class AccountManageViewModel(
    val apiService: AccountApi,
    val userInfoService: UserInfoService2,
    val router: MainRouter,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    /**
     * Every stream defaults to Observable.empty(), which emits nothing and completes at once, so a
     * screen sets only the streams it uses and the rest stay inert.
     */
    data class Input(
        var manageAccountScreenInit: Observable<Unit> = Observable.empty(),
        var route: Observable<Pair<Route, String>> = Observable.empty(),
        var editLabelScreenInit: Observable<Unit> = Observable.empty(),
        var addAccountScreenInit: Observable<Unit> = Observable.empty(),
        var inputAccountLabel: Observable<String> = Observable.empty(),
        var submitLabel: Observable<Pair<String, String>> = Observable.empty(),
        var submitAccount: Observable<Pair<String, String>> = Observable.empty(),
        val submitResendAssociated: Observable<String> = Observable.empty(),
        val submitDeleteAssociated: Observable<String> = Observable.empty()
    )
    data class Output(
        val isLoading: BehaviorRelay<Boolean>,
        val errors: PublishRelay<Throwable>,
        val accountPageContent: BehaviorRelay<List<Any>>,
        val isEditButtonEnabled: BehaviorRelay<Boolean>,
        val isValid: BehaviorRelay<ValidationResult>,
        val isValidAccNumber: BehaviorRelay<ValidationResult>,
        val isValidDisplayName: BehaviorRelay<ValidationResult>,
        val isValidAssociatedAcc: BehaviorRelay<Boolean>,
        val addAssociatedSuccess: PublishRelay<Unit>,
        val associateError: BehaviorRelay<String>,
        val resendAssociatedSuccess: PublishRelay<Unit>,
        val deleteAssociatedSuccess: PublishRelay<Unit>
    )

    /**
     * Built once per view model, so every bind call shares these relays; the arguments are
     * positional and must follow Output's declaration order. New subscribers see the starting
     * values at once: false, an empty list, a default ValidationResult and an empty string.
     */
    val output = Output(
        BehaviorRelay.createDefault(false),
        PublishRelay.create(),
        BehaviorRelay.createDefault(emptyList()),
        BehaviorRelay.createDefault(false),
        BehaviorRelay.createDefault(ValidationResult()),
        BehaviorRelay.createDefault(ValidationResult()),
        BehaviorRelay.createDefault(ValidationResult()),
        BehaviorRelay.createDefault(false),
        PublishRelay.create(),
        BehaviorRelay.createDefault(""),
        PublishRelay.create(),
        PublishRelay.create()
    )

    companion object

    /** Wires the screens' inputs (AccountManageViewModelBind.kt). */
    fun bind(input: Input, disposeBag: CompositeDisposable) = bindScreens(input, disposeBag)


}

sealed class ContentViewItem {
    object Header: ContentViewItem()

    data class AssociateContract(
        val buttonText: String
    ): ContentViewItem()
}

/**
 * Because Route is sealed, a when over it can cover EditLabel and AddAccount without an else
 * branch.
 */
sealed class Route {
    object EditLabel: Route()

    object AddAccount: Route()
}

