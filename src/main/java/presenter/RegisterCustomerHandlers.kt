/*
 * Provides the input handlers for the register-customer screen's presenter. The three click
 * handlers are aliases of app.profile functions, and the five field handlers share one base class.
 * On each text change, a field handler writes a check result to its own error-tip relay in the
 * presenter's outputs, then asks the presenter to re-evaluate Next. The subclasses differ only in
 * which relay they return.
 */
package presenter

import app.profile.EBillingEmailPresenter
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult
import com.jakewharton.rxrelay2.BehaviorRelay

// RegisterCustomerInfoScreen's input handlers on its presenter (app.profile.EBillingEmailPresenter).

typealias BackClickHandler = app.profile.PopRouteFunction
typealias AddEmailClickHandler = app.profile.EmailListHandler
typealias NextClickHandler = app.profile.RegisterAccountValidator

/** A typed field: its text clears the field's tip (GONE) until the check on Next; an empty one keeps Next disabled. */
abstract class FieldInputHandler(private val presenter: EBillingEmailPresenter) : (String) -> Unit {
    /**
     * Picks the relay this field writes to. It is looked up again on every change, not cached.
     */
    abstract fun tip(outputs: EBillingEmailPresenter.Output): BehaviorRelay<Any>

    override fun invoke(text: String) {
        // For example, clearing the login name sends WAIT_FOR_CHECK to loginNameErrorTip.
        tip(presenter.outputs).accept(if (text.isEmpty()) RegisterAccountCheckResult.WAIT_FOR_CHECK else RegisterAccountCheckResult.GONE)
        presenter.updateNextEnabled()
    }
}

class LoginNameHandler(presenter: EBillingEmailPresenter) : FieldInputHandler(presenter) {
    override fun tip(outputs: EBillingEmailPresenter.Output) = outputs.loginNameErrorTip
}

class MobileNumberHandler(presenter: EBillingEmailPresenter) : FieldInputHandler(presenter) {
    override fun tip(outputs: EBillingEmailPresenter.Output) = outputs.mobileNumberErrorTip
}

class EmailAddressHandler(presenter: EBillingEmailPresenter) : FieldInputHandler(presenter) {
    override fun tip(outputs: EBillingEmailPresenter.Output) = outputs.emailAddressErrorTip
}

class PasswordHandler(presenter: EBillingEmailPresenter) : FieldInputHandler(presenter) {
    override fun tip(outputs: EBillingEmailPresenter.Output) = outputs.passwordErrorTip
}

class ConfirmPasswordHandler(presenter: EBillingEmailPresenter) : FieldInputHandler(presenter) {
    override fun tip(outputs: EBillingEmailPresenter.Output) = outputs.confirmPasswordErrorTip
}
