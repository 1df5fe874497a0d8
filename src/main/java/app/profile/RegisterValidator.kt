/*
 * Checks the registration form's Triple of account number, customer identifier and identity value,
 * and publishes a check result for each checked field. Depending on the display type, valid input
 * either starts the account verification request or triggers the captcha.
 */
package app.profile

import app.profile.callbacks.AccountType
import movein.flow.ActionLambda as HttpInterceptor
import app.rx.applySchedulers
import rx.disposeWith
import app.dorrinor.ActionConsumer as ActivityIndicatorConsumer
import com.belvavex.clp_revamp.modules.common.checkLastBillAmount
import com.belvavex.clp_revamp.modules.common.checkLetterNSymbol
import com.belvavex.clp_revamp.modules.common.utils.isBusinessNumber
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.common.utils.isFirstFourHKID
import com.belvavex.clp_revamp.modules.common.utils.isPassportNumber2
import com.belvavex.clp_revamp.modules.common.utils.isRegisterValidCA
import com.belvavex.clp_revamp.modules.common.utils.isValidLandline
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Validates the registration input.
 * Without a displayed identity type, the account number and customer name are checked and, when both are
 * valid, sent for verification; otherwise the identity field is checked against the displayed type.
 */
class RegisterValidator constructor(
    private val owner: RegisterAccountViewModel,
    private val disposables: CompositeDisposable
) : (Triple<String, String, String>) -> Unit {
    override fun invoke(p1: Triple<String, String, String>) {
        val state = owner.state
        // Each branch reads only its own part of the Triple: GONE uses the first two strings, and
        // every other type uses only the third.
        when (state.displayType.a.get()) {
            AccountType.GONE -> {
                val accountNumber: String = p1.first
                val registerCustomerId: String = p1.second

                // Both checks always run, so a call with two bad fields publishes WRONG_FORMAT to
                // both tips at once.
                val valid1 = accountNumber.isRegisterValidCA(true).isValid()
                if (!valid1) {
                    state.accountNumberErrorTip.accept(RegisterAccountCheckResult.WRONG_FORMAT)
                }
                val valid2 = registerCustomerId.checkLetterNSymbol()
                if (!valid2) {
                    state.registerCustomerErrorTip.accept(RegisterAccountCheckResult.WRONG_FORMAT)
                }
                // Only input that passes both checks reaches the network. The activity indicator
                // consumer runs before the request and again after a result or an error.
                if (valid1 && valid2) {
                    Observable.just(Unit)
                        .doOnNext(ActivityIndicatorConsumer(owner.activityIndicator, 0))
                        .flatMap(HttpInterceptor(accountNumber, registerCustomerId, owner, 10))
                        .doOnNext(ActivityIndicatorConsumer(owner.activityIndicator, 1))
                        .doOnNext(RegisterErrorRouter(owner, 0))
                        .doOnError(ActivityIndicatorConsumer(owner.activityIndicator, 1))
                        .applySchedulers()
                        .subscribeBy(
                            onNext = RegisterCheckSuccessHandler(owner)
                        ).also {
                            // Adding the subscription to the shared container ties its
                            // cancellation to the owner's disposal of that container.
                            it.disposeWith(disposables)
                        }
                }
            }

            else -> {
                val idNumber = p1.third
                // The display type is read again here, and any type absent from this list yields
                // null.
                val registerResult = when (state.displayType.a.get()) {
                    AccountType.MOBILE_PHONE -> idNumber.isValidMobile().isValid()
                    AccountType.LAND_LINE -> idNumber.isValidLandline().isValid()
                    AccountType.BUSINESS_REGISTRATION_NUMBER -> idNumber.isBusinessNumber()
                    AccountType.EMAIL_ADDRESS -> idNumber.isEmail()
                    AccountType.HONG_KONG_IDENTITY_CARD -> idNumber.isFirstFourHKID()
                    AccountType.PASSPORT_NUMBER -> idNumber.isPassportNumber2()
                    AccountType.LAST_BILL_AMOUNT -> idNumber.checkLastBillAmount()
                    else -> null
                }.run {
                    when (this) {
                        true -> RegisterAccountCheckResult.SUCCESS
                        false -> RegisterAccountCheckResult.WRONG_FORMAT
                        null -> RegisterAccountCheckResult.GONE
                    }
                }
                // Every non-GONE type reports through hongKongIDErrorTip, whatever kind of value
                // the field holds.
                state.hongKongIDErrorTip.accept(registerResult)
                // The captcha is requested only after a SUCCESS result, so invalid values and
                // unhandled types stop here.
                if (registerResult == RegisterAccountCheckResult.SUCCESS) {
                    state.triggerCaptcha.accept(Unit)
                }
            }
        }
    }
}
