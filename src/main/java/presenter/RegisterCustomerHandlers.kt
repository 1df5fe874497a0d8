package presenter

import app.profile.EBillingEmailPresenter
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult
import com.jakewharton.rxrelay2.BehaviorRelay

// RegisterCustomerInfoScreen's input handlers on its presenter (app.profile.EBillingEmailPresenter).

typealias BackClickHandler = app.profile.PopRouteFunction
typealias AddEmailClickHandler = app.profile.EmailListHandler
typealias NextClickHandler = app.profile.RegisterAccountValidator

/** A typed field: an empty one has nothing to check (GONE), any text waits for the check on Next. */
abstract class FieldInputHandler(private val presenter: EBillingEmailPresenter) : (String) -> Unit {
    abstract fun tip(outputs: EBillingEmailPresenter.Output): BehaviorRelay<Any>

    override fun invoke(text: String) {
        tip(presenter.outputs).accept(if (text.isEmpty()) RegisterAccountCheckResult.GONE else RegisterAccountCheckResult.WAIT_FOR_CHECK)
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
