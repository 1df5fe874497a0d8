/*
 * Lets the user edit either an email address or a mobile number, chosen by the PROFILE_TYPE
 * argument, by reusing the LoginByResidentialScreen layout and hiding the parts it does not need.
 * onCreate must read the argument before onViewCreated branches on it. Each branch prefills the
 * field from UserInfoService2, falling back to a stored profile value, and attaches a text watcher
 * that updates this screen's public fields. Send-button clicks are mapped by
 * EditContactContinueAction and handed to LoginOtpCoordinator. Its checkResult and errorStream
 * outputs come back through TriggerOtpVerifyHandler and EditMobileOrEmailErrorHandler.
 * screenErrorHandler turns numeric error codes into inline messages under the visible field.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import app.rx.RxUtils
import analytics.event.PageViewEvent
import app.analytics.UiHelpers
import app.api.UserInfoService2
import app.profile.LambdaConsumer2
import app.profile.LoginOtpCoordinator
import app.profile.PopRouteLambda
import app.profile.VerifyContactLambda
import app.profile.callbacks.EditContactContinueAction
import app.profile.callbacks.EditMobileOrEmailErrorHandler
import app.profile.callbacks.EmailInputWatcher
import app.profile.callbacks.MobileInputWatcher
import app.profile.callbacks.RxFunctionAdapter
import app.profile.callbacks.ScreenEventConsumer
import app.profile.callbacks.TriggerOtpVerifyHandler
import android.os.Bundle
import android.view.View
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.Translator
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import app.profile.isEmail
import app.profile.clicks
import app.profile.inputLayout
import app.profile.needHelpTextView
import app.profile.navHeader
import app.profile.descriptionText
import app.profile.optionalView
import app.profile.mobileLabel
import app.profile.emailLabel
import app.profile.mobileLayout
import app.profile.emailLayout
import app.profile.countryCodeSpinner
import app.profile.mobileErrorText
import app.profile.emailErrorText
import com.belvavex.clp_revamp.modules.login.screens.LoginByResidentialScreen
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import analytics.event.Tracking

class EditMobileOrEmailScreen : LoginByResidentialScreen() {

    @JvmField
    var mobileValid = false
    @JvmField
    var emailValid = false
    // The typed mobile number (MobileInputWatcher)
    @JvmField var mobileNumber3 = ""
    var emailValue: String = ""
    /**
     * Holds the prefilled number after ClpUtils.formatPhoneNumber, and it is also copied into the
     * inherited mobileNumber.
     */
    var formattedMobileNumber: String = ""
    /**
     * Set once from the prefilled address; nothing here changes it afterwards, unlike emailValue.
     */
    var originalEmail: String = ""

    /**
     * Injected lazily by Koin on first access, and shared with the base screen's flow through
     * these properties.
     */
    val userInfoServiceV2: UserInfoService2 by inject()
    val otpViewModel: LoginOtpCoordinator by inject()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments profileType keeps its inherited value, and a missing key sets it to an
        // empty string, which matches neither branch in onViewCreated.
        arguments?.let {
            profileType = it.getString("PROFILE_TYPE") ?: ""
        }



    }
    override fun onResume() {
        super.onResume()
        // Each flag is reset before its field is cleared, so one clear happens per flag. The
        // else-if means that if both are true, only the mobile field clears on this resume and the
        // email flag waits for the next one.
        if (userInfoServiceV2.clearMobileOnResume) {
            userInfoServiceV2.clearMobileOnResume = false
            binding.inputLayout.mobileEt.text.clear()
        } else if (userInfoServiceV2.clearEmailOnResume) {
            userInfoServiceV2.clearEmailOnResume = false
            binding.inputLayout.emailEt.text.clear()
        }
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.optionalView.visibility = View.GONE
        binding.sendOtpBtn.text = Translator.translate(R.string.edit_send_otp)
        binding.needHelpTextView.visibility = View.GONE

        // Any other profileType skips prefill and watchers, but the send-button and coordinator
        // wiring below still runs.
        if (profileType == "PROFILE_EMAIL") {
            binding.navHeader.bind(Translator.translate(R.string.edit_email_headertitle))
            binding.descriptionText.text = Translator.translate(R.string.edit_email)
            binding.descriptionText.visibility = View.VISIBLE
            binding.inputLayout.emailLabel.text = Translator.translate(R.string.edit_email_enter)
            var email = ""
            // An email containing either listed substring is treated as absent, so the field
            // starts empty and emailValid becomes false.
            if (!userInfoServiceV2.getEmail()
                    .contains("placeholder-one.example") && !userInfoServiceV2.getEmail()
                    .contains("placeholder-two.example")
            ) {
                var uemail = userInfoServiceV2.getEmail()
                // Falls back to the stored PROFILE_EMAIL value only when the service returns null
                // or empty.
                if (uemail.isNullOrEmpty()) {
                    uemail = userInfoServiceV2.getStoredValue("PROFILE_EMAIL")
                    if (!uemail.isNullOrEmpty()) {
                        email = uemail
                    }
                } else {
                    email = uemail
                }

            }
            emailValue = email
            originalEmail = email
            binding.inputLayout.emailEt.setText(emailValue)
            emailValid = emailValue.isEmail()
            updateSendButtonState()

            binding.inputLayout.mobileLayout.visibility = View.GONE
            binding.inputLayout.emailLayout.visibility = View.VISIBLE
            // The watcher is added after setText, so the prefill itself does not pass through it.
            binding.inputLayout.emailEt.addTextChangedListener(EmailInputWatcher(this))
            Tracking.trackPage(PageViewEvent("edHub7", "profile_management_edit_email_address", "profile_management"))
        } else if (profileType == "PROFILE_MOBILE") {



            binding.navHeader.bind(Translator.translate(R.string.edit_contact_headerTitle))
            binding.descriptionText.visibility = View.VISIBLE
            binding.descriptionText.text = Translator.translate(R.string.edit_mobiletext)
            binding.inputLayout.mobileLabel.text = Translator.translate(R.string.edit_mobile_enter)

            var mobile = ""
            val umobile = userInfoServiceV2.getMobile()
            // Same fallback as the email branch, using the stored PROFILE_MOBILE value when the
            // service has no number.
            if (umobile.isNullOrEmpty()) {
                val umobilee = userInfoServiceV2.getStoredValue("PROFILE_MOBILE")
                if (umobilee.isNotEmpty()) {
                    mobile = umobilee
                }
            } else {
                mobile = umobile
            }
            formattedMobileNumber = ClpUtils.formatPhoneNumber(mobile)
            mobileNumber = formattedMobileNumber
            binding.inputLayout.mobileEt.setText(mobileNumber)
            // Validity is exactly eight characters after formatting, so a number formatted as
            // "91234567" is valid and a nine-character result is not; the send button itself only
            // checks non-empty.
            mobileValid = mobileNumber.length == 8
            updateSendButtonState()

            binding.inputLayout.mobileLayout.visibility = View.VISIBLE
            binding.inputLayout.emailLayout.visibility = View.GONE

            binding.inputLayout.countryCodeSpinner.setItems(countryCodes)
            // The spinner's hint shows the first country code, so countryCodes must not be empty
            // or this throws.
            binding.inputLayout.countryCodeSpinner.setHint(countryCodes[0])
            binding.inputLayout.mobileEt.addTextChangedListener(MobileInputWatcher(this))
            Tracking.trackPage(PageViewEvent("EpQodW", "profile_management_edit_mobile_number", "profile_management"))

        }
        val input = LoginOtpCoordinator.OtpInput()

        val sendOtpBtn = binding.sendOtpBtn
        // Each click is mapped through EditContactContinueAction, and share() lets both the
        // coordinator input and the subscription below reuse one click source.
        val triggerVerify =
            UiHelpers.clicks(sendOtpBtn, "sendOtpBtn", sendOtpBtn)
                .map(RxFunctionAdapter(EditContactContinueAction(this), 24))
                .share()

        input.triggerVerifyAction = triggerVerify


        // cancelAction comes from the fresh OtpInput, and its events go to a PopRouteLambda built
        // on otpViewModel.
        val viewClose: Disposable =
            input.cancelAction
                .subscribe(
                    LambdaConsumer2(PopRouteLambda(otpViewModel), 13),
                    )

        RxUtils.addTo(viewClose, disposeBag)

        // Subscribes to the shared click stream, passing disposeBag so the verify step's own
        // subscriptions can live with the screen.
        val viewCont: Disposable =
            input.triggerVerifyAction
                .subscribe(
                    LambdaConsumer2(VerifyContactLambda(otpViewModel, disposeBag), 16),
                    )

        RxUtils.addTo(viewCont, disposeBag)

        // checkResult is handled by TriggerOtpVerifyHandler with this screen, so the result can
        // reach the screen's fields and views.
        val triggerOtpVerify: Disposable =
            otpViewModel.output
                .checkResult
                .subscribe(
                    ScreenEventConsumer(TriggerOtpVerifyHandler(this), 19),
                    )


        RxUtils.addTo(
            triggerOtpVerify,
            disposeBag,
        )
    }

    /**
     * Overrides the base hook so coordinator errors reach EditMobileOrEmailErrorHandler instead of
     * the base handling.
     */
    override fun subscribeToViewModel() {
        val viewFail: Disposable =
            otpViewModel.output
                .errorStream
                .subscribe(
                    ScreenEventConsumer(EditMobileOrEmailErrorHandler(this), 20),
                    )
        RxUtils.addTo(viewFail, disposeBag)
    }

    /**
     * Any non-mobile profileType takes the email branch. A non-numeric code makes toInt throw, and
     * the catch then shows the full error alert. A numeric code that matches none of the listed
     * codes shows nothing. For example, OtpMaxAttemptReachedMobile on the email screen still puts
     * otp_exceeded under the email field.
     */
    override fun screenErrorHandler(errorCode: String) {
        try {
            if (profileType == "PROFILE_MOBILE") {
                if (errorCode.toInt() == ErrorCode.MobileExists.code.toInt()) {
                    binding.inputLayout.mobileErrorText.text = Translator.translate(R.string.mobile_exists)
                    binding.inputLayout.mobileErrorText.visibility = View.VISIBLE
                }
                if (errorCode.toInt() == ErrorCode.MobileInvalid.code.toInt()) {
                    binding.inputLayout.mobileErrorText.text = Translator.translate(R.string.mobile_number_format_error)
                    binding.inputLayout.mobileErrorText.visibility = View.VISIBLE
                }
                if (errorCode.toInt() == ErrorCode.OtpMaxAttemptReachedMobile.code.toInt()) {
                    binding.inputLayout.mobileErrorText.text = Translator.translate(R.string.otp_exceeded)
                    binding.inputLayout.mobileErrorText.visibility = View.VISIBLE
                }
            } else {
                if (errorCode.toInt() == ErrorCode.EmailRegistered.code.toInt()) {
                    binding.inputLayout.emailErrorText.text = Translator.translate(R.string.email_exists)
                    binding.inputLayout.emailErrorText.visibility = View.VISIBLE
                }
                if (errorCode.toInt() == ErrorCode.OtpMaxAttemptReachedEmail.code.toInt() ||
                    errorCode.toInt() == ErrorCode.OtpMaxAttemptReachedMobile.code.toInt()
                ) {
                    binding.inputLayout.emailErrorText.text = Translator.translate(R.string.otp_exceeded)
                    binding.inputLayout.emailErrorText.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            showFullErrorAlert(errorCode)
        }
    }

    /**
     * Enables the button on any non-empty value without consulting mobileValid or emailValid; for
     * other profile types the button state is left unchanged.
     */
    override fun updateSendButtonState() {
        if (profileType == "PROFILE_MOBILE") {
            binding.sendOtpBtn.isEnabled = mobileNumber.length > 0
        } else if (profileType == "PROFILE_EMAIL") {
            binding.sendOtpBtn.isEnabled = emailValue.length > 0
        }
    }

}
