/*
 * Lets the user confirm or enter an email address or mobile number before a one-time code is sent,
 * with the mode set by the profile-type string passed to create(). The type travels in the
 * fragment arguments and is read back into profileType2 in onCreate. onViewCreated uses it to
 * prefill the email or mobile field from the user info service and to attach the matching watcher.
 * updateSendButtonState enables the send button only when the field for that type is non-empty.
 * screenErrorHandler shows known error codes as inline text and all others in a full alert.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import analytics.event.BackPageEvent
import analytics.event.Tracking
import app.api.UserInfoService2
import app.login.callbacks.CallbackDispatchConsumer
import app.login.callbacks.ScreenCallbackLambda
import app.login.callbacks.UpdateProfileEmailWatcher
import app.login.callbacks.UpdateProfileMobileWatcher
import app.login.clicks.ScreenClickListener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import app.rx.RxUtils
import movein.MoveInViewModel as MoveInFlowViewModel
import org.koin.android.ext.android.inject

/**
 * Reuses the residential-login layout and behaviour, reaching its views through the private
 * aliases at the end of the file.
 */
class UpdateProfileScreen : LoginByResidentialScreen() {

    companion object {
        private const val PROFILE_TYPE = "PROFILE_TYPE"
        /**
         * Storing the type in arguments rather than a field keeps it across fragment recreation;
         * onCreate copies it into profileType2.
         */
        fun create(type: String): UpdateProfileScreen {
            return UpdateProfileScreen().apply {
                arguments = Bundle().apply {
                    putString(PROFILE_TYPE, type)
                }
            }
        }
    }

    val viewModel: MoveInFlowViewModel by inject()

    val userInfoServiceV2: UserInfoService2 by inject()

    /**
     * Prefilled for VERIFY_ID_EMAIL and checked by updateSendButtonState; an empty value keeps the
     * send button disabled.
     */
    var emailAddress = ""

    /**
     * Holds the number as formatted by ClpUtils.formatPhoneNumber, not the raw service value.
     */
    var mobileNumber2 = ""

    var emailChecked: Boolean = false

    var mobileChecked: Boolean = false

    /**
     * Stays empty when there are no arguments or no PROFILE_TYPE key, and then none of the type
     * branches in this class match.
     */
    var profileType2: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            profileType2 = it.getString(PROFILE_TYPE, "")
        }
    }

    /**
     * Mobile codes write to the mobile error text and email codes to the email error text. For
     * example, OtpMaxAttemptReachedMobile with type VERIFY_ID_EMAIL shows err_res04 inline, but
     * with VERIFY_ID_MOBILE it raises the full alert.
     */
    override fun screenErrorHandler(errorCode: String) {
        try {
            if (errorCode == ErrorCode.MobileInvalid.code) {
                binding.pageVariant.fourthView.text = LanguageStrings.getString(R.string.err_f11)
                binding.pageVariant.fourthView.visibility = View.VISIBLE
            } else if (errorCode == ErrorCode.MobileExists.code) {
                binding.pageVariant.fourthView.text = LanguageStrings.getString(R.string.err_f12)
                binding.pageVariant.fourthView.visibility = View.VISIBLE
            } else if (errorCode == ErrorCode.EmailRegistered.code) {
                binding.pageVariant.titleView.text = LanguageStrings.getString(R.string.err_f08)
                binding.pageVariant.titleView.visibility = View.VISIBLE
            } else if (errorCode == ErrorCode.CanNotAddEmailAddress.code) {
                binding.pageVariant.titleView.text = LanguageStrings.getString(R.string.err_res01)
                binding.pageVariant.titleView.visibility = View.VISIBLE
            } else if (errorCode == ErrorCode.OtpMaxAttemptReachedEmail.code || errorCode == ErrorCode.OtpMaxAttemptReachedMobile.code) {
                // Max-attempt codes show an inline message only for VERIFY_ID_EMAIL. Every other
                // type gets the full alert.
                if (profileType2 == "VERIFY_ID_EMAIL") {
                    binding.pageVariant.titleView.text = LanguageStrings.getString(R.string.err_res04)
                    binding.pageVariant.titleView.visibility = View.VISIBLE
                } else {
                    showFullErrorAlert(errorCode)
                }
            } else {
                showFullErrorAlert(errorCode)
            }
        } catch (e: Exception) {
            showFullErrorAlert(errorCode)
        }
    }

    /**
     * Only VERIFY_ID_ADD_MOBILE logs the mobile event; every other type, including an empty one,
     * logs the email event.
     */
    override fun onLeftBackBarAction() {
        if(profileType2 == "VERIFY_ID_ADD_MOBILE")
            Tracking.track(BackPageEvent("profile_login", "0MttzN", "profile_login_add_contact_mobile"))
        else
            Tracking.track(BackPageEvent("profile_login", "vmYKTO", "profile_login_add_contact_email"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerContainer.bind(LanguageStrings.getString(R.string.m01_02_screen1_subtitle_new_email))
        binding.backButtonContainer.isVisible = false

        binding.sendOtpBtn.text = LanguageStrings.getString(R.string.m04_resend)
        val variant = binding.pageVariant
        variant.fifthView.text = LanguageStrings.getString(R.string.m11_mobile_title)
        variant.detailView.text = LanguageStrings.getString(R.string.m11_email_title)
        // Only the two VERIFY_ID_ types prefill a field; the ADD types and an empty type leave the
        // inputs as they are.
        if (profileType2 == "VERIFY_ID_EMAIL") {
            var email = ""

            // Placeholder addresses are treated as having no email
            if (!userInfoServiceV2.getEmail().contains("placeholder.example") && !userInfoServiceV2.getEmail().contains("placeholder-alt.example")) {
                email = userInfoServiceV2.getEmail()
                // The stored profile email is a fallback only when the service email is empty. A
                // placeholder address skips both, so emailAddress stays empty and the send button
                // is disabled.
                if (email.isEmpty()) {
                    email = userInfoServiceV2.getProfileValue("PROFILE_EMAIL")
                }
            }

            emailAddress = email
            // The email and mobile branches give sixthView and thirdView opposite visibilities.
            variant.sixthView.isVisible = false
            variant.thirdView.isVisible = true
            // The watcher is attached before setText, so the prefilled value also passes through
            // it.
            variant.firstView.addTextChangedListener(UpdateProfileEmailWatcher(this))
            variant.firstView.setText(emailAddress)
        } else if (profileType2 == "VERIFY_ID_MOBILE") {
            var mobile = userInfoServiceV2.getMobile()

            if (mobile.isEmpty()) {
                mobile = userInfoServiceV2.getProfileValue("PROFILE_MOBILE")
            }
            mobileNumber2 = ClpUtils.formatPhoneNumber(mobile)
            variant.sixthView.isVisible = true
            variant.thirdView.isVisible = false
            variant.seventhView.setItems(countryCodes)
            // The first country code also serves as the hint.
            variant.seventhView.setHint(countryCodes[0])

            variant.secondView.addTextChangedListener(UpdateProfileMobileWatcher(this))
            variant.secondView.setText(mobileNumber2)
        }
        binding.sendOtpBtn.setOnClickListener(ScreenClickListener(this, 12))
    }

    override fun subscribeToViewModel() {
        val disposable = viewModel.output.errorCode
            .subscribe { ScreenCallbackLambda(this, 3).invoke(it) }
        // Adding the subscription to disposeBag ties its lifetime to the base screen's disposal.
        RxUtils.addTo(disposable, disposeBag)
    }

    /**
     * An empty or unknown type matches no branch and leaves the button's enabled state untouched.
     */
    override fun updateSendButtonState() {
        when(profileType2) {
            "VERIFY_ID_EMAIL", "VERIFY_ID_ADD_EMAIL" -> {
                binding.sendOtpBtn.isEnabled = emailAddress.isNotEmpty()
            }
            "VERIFY_ID_MOBILE", "VERIFY_ID_ADD_MOBILE" -> {
                binding.sendOtpBtn.isEnabled = mobileNumber2.isNotEmpty()
            }
        }
    }
}

// The residential-login views under the names this screen gives them.
private val LoginByResidentialBinding.headerContainer get() = tertiaryView
private val LoginByResidentialBinding.backButtonContainer get() = quaternaryView
/**
 * spinnerView has the Inputs type, so the email and mobile aliases below are read through
 * pageVariant.
 */
private val LoginByResidentialBinding.pageVariant get() = spinnerView
private val LoginByResidentialBinding.Inputs.firstView get() = emailEt
private val LoginByResidentialBinding.Inputs.secondView get() = mobileEt
private val LoginByResidentialBinding.Inputs.fourthView get() = mobileErrorTv
private val LoginByResidentialBinding.Inputs.fifthView get() = mobileTv
private val LoginByResidentialBinding.Inputs.seventhView get() = mobileSpinner
private val LoginByResidentialBinding.Inputs.detailView get() = emailTv
private val LoginByResidentialBinding.Inputs.titleView get() = emailErrorTv
