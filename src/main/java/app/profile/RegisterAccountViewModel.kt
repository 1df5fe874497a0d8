/*
 * Holds the register-account screen's router, API service and progress overlay, plus the output
 * relays that this package's lambdas write and the screen observes. Every error tip and
 * displayType start at GONE. updateNextButton derives nextBtnEnable from the relays' current
 * values, so a handler that changes a tip must call it afterwards for the button to follow.
 */
package app.profile

import api.ApiService
import app.navigation.MainRouter
import app.profile.callbacks.AccountType
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class RegisterAccountViewModel(
        val router: MainRouter, val apiServiceV2: ApiService, val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {
    /**
     * Read by AccountNumberInputLambda: while true, input arriving with a non-GONE display type
     * resets displayType to GONE.
     */
    var checkRequested: Boolean = false
    /**
     * Another name for apiServiceV2; both refer to the same service object.
     */
    val clpService get() = apiServiceV2

    companion object {
        // The register screen's name for its input streams.
        fun RegisterInput() = Input()
    }
    /**
     * Behavior relays keep their latest value, so updateNextButton can read .value synchronously.
     * nextBtnEnable and verificationMethodList start without a value. triggerCaptcha, as a
     * PublishRelay, replays nothing to late subscribers.
     */
    val state = Output(
            BehaviorRelay.createDefault(RegisterAccountCheckResult.GONE), // accountNumberErrorTip
            BehaviorRelay.createDefault(RegisterAccountCheckResult.GONE), // registerCustomerErrorTip
            BehaviorRelay.createDefault(RegisterAccountCheckResult.GONE), // hongKongIDErrorTip
            BehaviorRelay.create(), // nextBtnEnable
            BehaviorRelay.createDefault(AccountType.GONE), // displayType
            PublishRelay.create(), // triggerCaptcha
            BehaviorRelay.createDefault(RegisterAccountCheckResult.GONE), // invalidInfoErrorTip
            BehaviorRelay.create() // verificationMethodList
    )

    /**
     * Enables the button only when the account and customer tips are both non-GONE and either
     * displayType is GONE or the Hong Kong ID tip is non-GONE. Example: both tips WAIT_FOR_CHECK
     * with displayType GONE gives true. The same tips with another display type and a GONE ID tip
     * give false.
     */
    fun updateNextButton() {
        with(state){
            if (accountNumberErrorTip.value!=RegisterAccountCheckResult.GONE&&registerCustomerErrorTip.value!=RegisterAccountCheckResult.GONE) {
                if (displayType.value == AccountType.GONE) {
                    nextBtnEnable.accept(true)
                } else {
                    if (hongKongIDErrorTip.value != RegisterAccountCheckResult.GONE) {
                        nextBtnEnable.accept(true)
                    } else {
                        nextBtnEnable.accept(false)
                    }
                }
            } else {
                nextBtnEnable.accept(false)
            }

        }
    }

    /**
     * Mutable fields defaulting to Observable.empty(), so any stream the screen does not assign
     * simply emits nothing.
     */
    data class Input(
            var actionClickBack: Observable<Unit> = Observable.empty(),
            var inputAccountNumber: Observable<String> = Observable.empty(),
            var inputRegisterCustomerName: Observable<String> = Observable.empty(),
            var inputHongKongID: Observable<String> = Observable.empty(),
            var actionClickNextBtn: Observable<Triple<String, String, String>> = Observable.empty())

    /**
     * Constructed positionally in state, so the argument order there must match this field order.
     */
    data class Output(
            val accountNumberErrorTip: BehaviorRelay<RegisterAccountCheckResult>,
            val registerCustomerErrorTip: BehaviorRelay<RegisterAccountCheckResult>,
            val hongKongIDErrorTip: BehaviorRelay<RegisterAccountCheckResult>,
            val nextBtnEnable: BehaviorRelay<Boolean>,
            val displayType: BehaviorRelay<AccountType>,
            val triggerCaptcha: PublishRelay<Unit>,
            val invalidInfoErrorTip: BehaviorRelay<RegisterAccountCheckResult>,
            val verificationMethodList: BehaviorRelay<ClpVerificationItem>)
}

/** The verification methods the validated account offers (RegisterValidateCaResponseHandler). */
typealias ClpVerificationItem = List<com.belvavex.clp_revamp.modules.profile.models.VerificationMethodModel>
