/*
 * Holds the state of an account-input screen as relays in Output, plus a small cache with the
 * selected account index. Action classes such as AgreeTermsAction and LoadAccountsAction receive
 * this view model and push values into Output's relays. The Input streams default to empty, so any
 * stream a caller leaves unset emits nothing. Relays, SelectedIndex and the Output getters add no
 * state of their own: each reads through to output or cache, so all of them see the same
 * instances.
 */
package app.cytador

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.relay.ErrorRelay
import app.relay.StateRelay
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable

class AccountInputViewModel(
    val router: MainRouter,
    clpServiceV2: ApiService,
    activityIndicator: ProgressOverlay,
    userInfoServiceV2: UserInfoService2
) : ViewModelDispatcher() {

    val clpService: ApiService
    val activityIndicator: ProgressOverlay
    val userInfoService: UserInfoService2

    /**
     * Copies the renamed constructor parameters into properties; output and cache are created
     * after this block, in declaration order.
     */
    init {
        this.clpService = clpServiceV2
        this.activityIndicator = activityIndicator
        this.userInfoService = userInfoServiceV2
    }

    /**
     * Arguments are positional and must follow the Output parameter order: nineteen relays, where
     * the fifth and sixth are the ErrorRelay ones for triggerCaptcha and showAccountNumberToolTip.
     */
    val output: Output = Output(
        StateRelay.create(),
        StateRelay.create(),
        StateRelay.create(),
        StateRelay.create(),
        ErrorRelay.create(),
        ErrorRelay.create(),
        StateRelay.create(),
        StateRelay.create(),
        StateRelay.create(),
        StateRelay.create(),
        StateRelay.create(),
        StateRelay.create(),
        StateRelay.create(),
        StateRelay.create(),
        StateRelay.create(),
        StateRelay.create(),
        StateRelay.create(),
        StateRelay.create(),
        StateRelay.create(),
    )
    /**
     * -1 is outside any list index, so until a row is chosen no valid selection is stored.
     */
    val cache: CacheData = CacheData(selectAccountIndex = -1)

    data class Output(
        val accountList: StateRelay<Any>,
        val agreeTerms: StateRelay<Boolean>,
        val submitEnable: StateRelay<Boolean>,
        val errors: StateRelay<Any>,
        val triggerCaptcha: ErrorRelay<Any>,
        val showAccountNumberToolTip: ErrorRelay<Any>,
        val ca: StateRelay<String>,
        val bpName: StateRelay<String>,
        val inputType: StateRelay<String>,
        val inputValue: StateRelay<String>,
        val caIsEmpty: StateRelay<Boolean>,
        val bpNameIsEmpty: StateRelay<Boolean>,
        val firstStatus: StateRelay<String>,
        val verificationList: StateRelay<List<String>>,
        val firstStatusInputCorrect: StateRelay<Any>,
        val rateCategory: StateRelay<String>,
        val showCheckEEUSCaAndEnglishNameError: StateRelay<Any>,
        val showCheckEEUSVerificationCaInfoError: StateRelay<Any>,
        val router: StateRelay<Boolean>,
    ) {
        // The names the landing page's flow reads the relays under.
        val caNumber get() = ca
        val isChecked get() = agreeTerms
        val verificationCaInfoList get() = verificationList
        val firstVerificationStatus get() = firstStatus
        val showErrorMessage get() = errors
    }

    /** The relays the landing page's input watchers write: the entered value and the verification methods. */
    inner class Relays {
        /**
         * Each getter returns the relay already held by output, so writes here reach the same
         * instance other readers subscribe to.
         */
        val inputRelay get() = output.inputType
        val firstStatusRelay get() = output.inputValue
        val methodsRelay get() = output.verificationList
    }

    val relays = Relays()

    val loading get() = activityIndicator

    /** The chosen row of the account list (cache.selectAccountIndex). */
    inner class SelectedIndex {
        /**
         * Reads and writes cache.selectAccountIndex directly; the property keeps no copy of its
         * own.
         */
        var value: Int
            get() = cache.selectAccountIndex
            set(value) { cache.selectAccountIndex = value }
    }

    val selectedIndex = SelectedIndex()

    data class CacheData(var selectAccountIndex: Int)

    data class Input(
        var loadApis: Observable<Unit> = Observable.empty(),
        var clickAccountNumberTips: Observable<Unit> = Observable.empty(),
        var clickAgreeCheckbox: Observable<Boolean> = Observable.empty(),
        var clickNextBtn: Observable<Unit> = Observable.empty(),
        var clickBtnViewDetails: Observable<Unit> = Observable.empty(),
    )
}
