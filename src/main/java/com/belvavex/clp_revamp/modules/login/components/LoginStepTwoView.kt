/*
 * Second step of the login flow, where the user enters the one-time password sent to their email
 * or mobile. bindSection casts the section to LoginStepTwo, copies its user input and redraws the
 * texts. It then watches the password field so the login button is enabled only while the field
 * holds text. Subscriptions go into disposeBag. ResendCountDownTimer is built in init with a
 * 30-second span. It writes the remaining seconds into the resend button and restores that
 * button's label and colour when it finishes.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.content.Context
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.jakewharton.rxbinding4.widget.textChanges

import localization.StringResources

import io.reactivex.rxjava3.disposables.Disposable

import databinding.ViewLoginStepTwoBinding

import session.LoginSession

import io.reactivex.rxjava3.disposables.CompositeDisposable

import model.ContactType

/**
 * Adds the disposable to the bag and returns it unchanged, so it can be chained straight after
 * subscribe.
 */
private fun Disposable.addToDisposeBag(bag: CompositeDisposable): Disposable {
    bag.add(this)
    return this
}

class LoginStepTwoView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding =
        ViewLoginStepTwoBinding.inflate(LayoutInflater.from(context), this, true)
    val disposeBag = CompositeDisposable()
    // In seconds; init multiplies by 1000, so the timer gets 30000 ms.
    private val resendDelaySeconds: Long = 30
    private lateinit var resendTimer: ResendCountDownTimer
    // Updated on each timer tick with the whole seconds left.
    private var remainingSeconds = 0L
    // Shown in the OTP description, so the user sees where the code was sent.
    var userInput = ""

    var type: ContactType
        get() = LoginSession.contactType ?: ContactType.Email
        set(value) {
        }

    init {
        resendTimer = ResendCountDownTimer(resendDelaySeconds * 1000)
        refreshViews()
    }

    fun bindSection(section: SectionComponent) {
        // Throws ClassCastException for any other SectionComponent; after this line section is
        // smart-cast, so its type and userInput can be read.
        section as SectionComponent.LoginStepTwo

        type = section.type
        userInput = section.userInput
        // Redraws before subscribing, so the description uses the new userInput. setText("") also
        // empties the field, and the initial value that textChanges emits on subscribe then
        // disables the login button.
        refreshViews()

        // Observe password text
        binding.passwordInput.textField.textChanges()
            .subscribe { binding.loginBtn.isEnabled = it.isNotEmpty() }
            .addToDisposeBag(disposeBag)
    }

    private fun refreshViews() {
        binding.titleLabel.text = type.displayName()
        binding.passwordInput.setTitle(StringResources.localized(R.string.digitalServiceEditPersonalInformationOnetimePasswordotp))
        binding.passwordInput.setDescMessage(
            String.format(
                StringResources.localized(
                    R.string.digitalServiceEditPersonalInformationEnterThe4DigitOtpSentTo
                ), userInput
            )
        )
        binding.passwordInput.textField.inputType = InputType.TYPE_CLASS_NUMBER
        binding.passwordInput.textField.imeOptions = EditorInfo.IME_ACTION_DONE
        // Limits the OTP entry to 6 characters.
        binding.passwordInput.textField.filters += InputFilter.LengthFilter(6)
        // Clears any code left over from an earlier bind.
        binding.passwordInput.textField.setText("")

        binding.resendBtn.text = StringResources.localized(R.string.digitalServiceEditPersonalInformationResendOtp)
        // The edit button's label matches the contact type, so it reads as editing either the
        // mobile number or the email.
        binding.editBtn.text = if (type == ContactType.Mobile) {
            StringResources.localized(R.string.loginEditMobileNumber)
        } else {
            StringResources.localized(R.string.loginEditEmail)
        }
        binding.loginBtn.text = StringResources.localized(R.string.digitalServiceEditPersonalInformationVerifyOtp)

        binding.supportCentreLabel.applyHyperLink(
            StringResources.localized(R.string.loginSupportCentreAos),
            "app://external.deeplink?section=weblink&detail=https://www.utility.example/{language}/help-support/online-account-profile"
        )
    }

    // Ticks once per second. The label shows the seconds left, rounded up.
    inner class ResendCountDownTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Adding 999 before the integer division rounds up. For example, 29500 ms gives 30 and
            // 1 ms gives 1, so the label never shows 0 while the timer is still running.
            remainingSeconds = (millisUntilFinished + 999) / 1000
            binding.resendBtn.text = String.format(StringResources.localized(R.string.digitalServiceEditPersonalInformationResendOtpCountDown), "$remainingSeconds")
        }

        /**
         * Puts back the plain resend label and the primary text colour in place of the countdown.
         */
        override fun onFinish() {
            // Enable resend button
            binding.resendBtn.isEnabled = true
            binding.resendBtn.text = StringResources.localized(R.string.digitalServiceEditPersonalInformationResendOtp)
            binding.resendBtn.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.primary
                )
            )
        }
    }
}
