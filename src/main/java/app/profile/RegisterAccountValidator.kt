/*
 * Validates a registration form field by field, then runs the remote eligibility check only when
 * everything passes. Login name, mobile, email, password and confirm password each push SUCCESS or
 * an error tip to their own output, so every field shows a result on each submit instead of
 * stopping at the first failure. The presenter validates the e-bill email list, then a list status
 * refresh is signalled. A passing form goes to eligibilityFromLoginName with the activity
 * indicator held, and EligibilityCheckHandler handles the result.
 */
package app.profile

import io.reactivex.rxkotlin.addTo
import com.belvavex.clp_revamp.modules.common.checkLoginName
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile
import com.belvavex.clp_revamp.modules.common.utils.validatePassword
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailCheckStatus
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class RegisterAccountValidator(private val presenter: EBillingEmailPresenter,
                               private val disposables: CompositeDisposable) : (Any?) -> Unit {
    override fun invoke(registerModel: Any?) {
        // The input must be a RegisterAccountModel or the cast throws.
        val registerAccountModel = registerModel as RegisterAccountModel
            val loginName = registerAccountModel.takeIf { checkLoginName(it.loginName) }?.apply {
                presenter.outputs.loginNameErrorTip.accept(RegisterAccountCheckResult.SUCCESS)
            } ?: run {
                presenter.outputs.loginNameErrorTip.accept(RegisterAccountCheckResult.WRONG_FORMAT)
                null
            }

            // isValidMobile returns a result object, and only its isValid flag is used.
            val mobileNumber = registerAccountModel.takeIf { isValidMobile(it.mobile).isValid }
                ?.apply {
                    presenter.outputs.mobileNumberErrorTip.accept(RegisterAccountCheckResult.SUCCESS)
                } ?: run {
                presenter.outputs.mobileNumberErrorTip.accept(RegisterAccountCheckResult.WRONG_FORMAT)
                null
            }

            val emailAddress = registerAccountModel.takeIf { isEmail(it.email) }?.apply {
                presenter.outputs.emailAddressErrorTip.accept(RegisterAccountCheckResult.SUCCESS)
            } ?: run {
                presenter.outputs.emailAddressErrorTip.accept(RegisterAccountCheckResult.WRONG_FORMAT)
                null
            }

            val password = registerAccountModel.takeIf { validatePassword(it.password) }?.apply {
                presenter.outputs.passwordErrorTip.accept(RegisterAccountCheckResult.SUCCESS)
            } ?: run {
                presenter.outputs.passwordErrorTip.accept(RegisterAccountCheckResult.WRONG_FORMAT)
                null
            }

            // Format is checked before equality, so a malformed confirmation reports WRONG_FORMAT
            // even when it equals the password.
            val confirmPassword =
                registerAccountModel.takeIf { validatePassword(it.confirmPassword) }?.takeIf {
                    it.confirmPassword == it.password
                }?.apply {
                    presenter.outputs.confirmPasswordErrorTip.accept(RegisterAccountCheckResult.SUCCESS)
                } ?: run {
                    // Format is checked again here to tell the two failures apart, because the
                    // takeIf chain only yields null.
                    if (!validatePassword(registerAccountModel.confirmPassword)) {
                        presenter.outputs.confirmPasswordErrorTip.accept(RegisterAccountCheckResult.WRONG_FORMAT)
                    } else {
                        presenter.outputs.confirmPasswordErrorTip.accept(RegisterAccountCheckResult.PASSWORD_NOT_MATCH)
                    }
                    null
                }

            presenter.validateEmailList()
            // Only the SUCCESS and EMPTY statuses count as passing.
            val eBillEmailListNotPass = presenter.eBillEmailList.any {
                it.checkStatus != EBillingEmailCheckStatus.SUCCESS && it.checkStatus != EBillingEmailCheckStatus.EMPTY
            }
            presenter.outputs.updateEmailListStatus.accept(Unit)

            // Every tip has already been emitted, so returning here leaves all field errors
            // visible.
            if (loginName == null || mobileNumber == null || emailAddress == null ||
                    password == null || confirmPassword == null || eBillEmailListNotPass
            ) {
                return
            }

            registerAccountModel.let {
                // The indicator is released on both next and error so it isn't left held after a
                // failed call; an error gets no other reaction because onError is empty.
                Observable.just(it)
                        .doOnNext { presenter.activityIndicator.acquire() }
                        .flatMap(presenter::eligibilityFromLoginName)
                        .doOnNext { presenter.activityIndicator.release() }
                        .doOnError { presenter.activityIndicator.release() }
            }
                    .subscribeBy(onNext = EligibilityCheckHandler(registerAccountModel, presenter),
                            onError = { })
                    .addTo(disposables)
        }
}
