/*
 * First step of the login or registration flow, where the user enters an email address or mobile
 * number. The layout binding is inflated straight into this ConstraintLayout. The title, input
 * field, next button and support link are filled from localized strings. LoginSession.isLoginMode
 * picks between login and register titles, and LoginSession.contactType picks the mobile or email
 * variants. updateTexts runs from init and can be called again after the session changes; each
 * call rebuilds the texts and empties the field.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintLayout

import com.belvavex.clp_revamp.R

import localization.StringResources

import databinding.ViewLoginStepOneBinding

import session.LoginSession

import io.reactivex.rxjava3.disposables.CompositeDisposable

import model.ContactType

class LoginStepOneView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = ViewLoginStepOneBinding.inflate(LayoutInflater.from(context), this, true)
    val disposeBag = CompositeDisposable()
    var rememberMe = false
    // Always read from LoginSession.contactType, falling back to Email when the session has none.
    var type: ContactType
        get() = LoginSession.contactType ?: ContactType.Email
        set(value) {
        }

    init {
        updateTexts()
    }

    fun updateTexts() {
        if (LoginSession.isLoginMode) {
            binding.titleLabel.text =
                StringResources.localized(if (type == ContactType.Mobile) R.string.authRTLoginMobileLogIn else R.string.authSelectionEmailLogIn)
        } else {
            binding.titleLabel.text =
                StringResources.localized(if (type == ContactType.Mobile) R.string.authRegisterMobileNumber else R.string.authRegisterEmail)
        }
        binding.textInput.setTitle(StringResources.localized(if (type == ContactType.Mobile) R.string.authRTLoginMobileNumber else R.string.authLoginEmailTitle))
        binding.textInput.textField.inputType =
            if (type == ContactType.Mobile) InputType.TYPE_CLASS_PHONE else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.textInput.textField.imeOptions = EditorInfo.IME_ACTION_DONE
        // Clears any earlier entry, so an email typed before a switch to mobile does not stay in a
        // phone-type field.
        binding.textInput.textField.setText("")

        // Drops every existing LengthFilter but keeps other filters. Without this, repeated calls
        // would stack length limits, and a switch from mobile back to email would keep the
        // 8-character cap.
        val keptFilters = binding.textInput.textField.filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray()
        binding.textInput.textField.filters = keptFilters
        if (type == ContactType.Mobile) {
            // Mobile numbers are capped at 8 characters; email input gets no length filter.
            binding.textInput.textField.filters = keptFilters + InputFilter.LengthFilter(8)
        }

        binding.nextBtn.text = StringResources.localized(R.string.authRTLoginNext)

        // Uses the same link text and deeplink template as LoginStepTwoView.
        binding.supportCentreLabel.applyHyperLink(
            StringResources.localized(R.string.loginSupportCentreAos),
            "app://external.deeplink?section=weblink&detail=https://www.utility.example/{language}/help-support/online-account-profile"
        )
    }
}
