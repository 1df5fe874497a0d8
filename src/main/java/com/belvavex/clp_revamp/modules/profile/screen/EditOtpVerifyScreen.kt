/*
 * Verifies a one-time code for a profile contact edit, building on OtpVerifyScreen and its
 * bindings. newInstance packs the edit type, contact, ProfileModel, fragment names and update flag
 * into the arguments, and onCreate reads back the original fragment name. onViewCreated turns the
 * resend, verify and change-contact taps into shared Rx streams on an AccountPresenter.Input. It
 * subscribes a handler to each stream and to the verify result, and every subscription is tied to
 * disposeBag. Error streams from the view model and its OTP sender are subscribed with
 * ScreenErrorForwarder, and screenErrorHandler turns a numeric error code into the text shown in
 * errorTv.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import analytics.wrapButton
import analytics.wrapTextView
import android.os.Bundle
import android.view.View
import app.api.UserInfoService2
import app.profile.callbacks.OtpChangeTrackAction
import app.profile.callbacks.OtpVerifyAction
import app.profile.callbacks.OtpVerifyResultHandler
import app.profile.callbacks.ScreenErrorForwarder
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.login.screens.OtpVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.differentTv
import com.belvavex.clp_revamp.modules.login.screens.errorTv
import com.belvavex.clp_revamp.modules.login.screens.otpResendTv
import com.belvavex.clp_revamp.modules.login.screens.verifyBtn
import app.login.flow.LoginFlowViewModel
import org.koin.android.ext.android.inject
import app.profile.PostLoginViewModel as AccountPresenter
import app.profile.PrefillFlagAndPopHandler
import app.profile.ProfileOtpSendHandler
import app.profile.VerifyContactHandler
import rx.asUnitStream
import rx.disposeWith

class EditOtpVerifyScreen : OtpVerifyScreen() {

    val viewModel: AccountPresenter by inject()
    val service: LoginFlowViewModel by inject()
    val repo: UserInfoService2 by inject()
    /**
     * Stays empty unless onCreate finds arguments.
     */
    var originalFragmentName: String = ""

    companion object {
        /**
         * The keys written here must match the ones read back, and ProfileModel must be
         * Serializable for putSerializable to accept it.
         */
        fun newInstance(
            type: String,
            otpVerifyContent: String,
            profileModel: ProfileModel,
            lastFragmentName: String,
            originalFragmentName: String?,
            isUpdate: Boolean
        ): EditOtpVerifyScreen {

            val fragment = EditOtpVerifyScreen()
            val bundle = Bundle()
            bundle.putString("PROFILE_TYPE", type)
            bundle.putString("PROFILE_OTP_VERIFY_CONTENT", otpVerifyContent)
            bundle.putSerializable("PROFILE", profileModel)
            bundle.putString("LAST_FRAGMENT_NAME", lastFragmentName)
            bundle.putString("ORIGINAL_FRAGMENT_NAME", originalFragmentName)
            bundle.putBoolean("isUpdate", isUpdate)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Bundle.getString returns the default when the key is missing or holds null, so a
            // null originalFragmentName passed to newInstance becomes "" and the !! does not
            // throw.
            originalFragmentName = arguments?.getString("ORIGINAL_FRAGMENT_NAME", "")!!
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any profileType other than "PROFILE_MOBILE" gives false and is treated as the non-mobile
        // case.
        val isMobile = profileType == "PROFILE_MOBILE"
        val input = AccountPresenter.Input().apply {
            // share() lets every subscriber use one upstream click subscription, and cast makes
            // any emission that is not a ProfileModel end the stream with an error.
            resendAction = binding.otpResendTv.wrapTextView().map(OtpVerifyAction(isMobile, this@EditOtpVerifyScreen, 0)).cast(ProfileModel::class.java).share()
            // The verify mapper's result is treated as a Triple, with a ProfileModel first and two
            // strings after it.
            @Suppress("UNCHECKED_CAST")
            triggerVerifyAction = binding.verifyBtn.wrapButton().map(OtpVerifyAction(isMobile, this@EditOtpVerifyScreen, 1)).map { it as Triple<ProfileModel, String, String> }.share()
            // The tracking side effect runs once per tap before the tap is reduced to a Unit
            // signal.
            differentAction = binding.differentTv.wrapTextView().doOnNext(OtpChangeTrackAction(isMobile)).asUnitStream().share()
        }

        input.triggerVerifyAction.subscribe(VerifyContactHandler(viewModel, disposeBag)).disposeWith(disposeBag)
        input.resendAction.subscribe(ProfileOtpSendHandler(viewModel, disposeBag)).disposeWith(disposeBag)
        input.differentAction.subscribe(PrefillFlagAndPopHandler(viewModel)).disposeWith(disposeBag)
        viewModel.output.verifyResult.subscribe(OtpVerifyResultHandler(this)).disposeWith(disposeBag)
    }


    /** A resend hides the error and restarts the resend countdown. */
    fun onResendOtp() = hideErrorAndCollect()

    /**
     * A code that is not numeric, such as "abc", makes toInt throw, and the catch shows the full
     * error alert instead of inline text.
     */
    override fun screenErrorHandler(errorCode: String) {
        try {
            when(errorCode.toInt()) {
                ErrorCode.MobileOtpVerifyFailsCode.code.toInt() -> {
                    binding.errorTv.text = getString(R.string.otp_error_3)
                    handleError(errorCode)
                }
                ErrorCode.RegisterEmailOtpInvalid.code.toInt() -> {
                    binding.errorTv.text = getString(R.string.error_1415)
                    handleError(errorCode)
                }
                // The expired cases make errorTv visible and set the message but do not call
                // handleError, unlike the other branches, which set the text first and then call
                // it.
                ErrorCode.MobileOtpVerifyExpired.code.toInt() -> {
                    binding.errorTv.visibility = View.VISIBLE
                    binding.errorTv.text = LanguageStrings.text(R.string.mobile_number_verify_screen_input_otp_invalid_expired_message)
                }
                ErrorCode.RegisterEmailOtpExpired.code.toInt() -> {
                    binding.errorTv.visibility = View.VISIBLE
                    binding.errorTv.text =  LanguageStrings.text(R.string.email_verify_screen_input_otp_invalid_expired_message)
                }
                // Both max-attempt codes, for email and for mobile, share a single message.
                ErrorCode.OtpMaxAttemptReachedEmail.code.toInt(), ErrorCode.OtpMaxAttemptReachedMobile.code.toInt() -> {
                    binding.errorTv.text = getString(R.string.error_code_1131)
                    handleError(errorCode)
                }
                else -> {
                    // Any other numeric code falls back to the generic OTP error text.
                    binding.errorTv.text = getString(R.string.otp_error_1)
                    handleError(errorCode)
                }
            }
        } catch (e:Exception) {
            showFullErrorAlert(errorCode)
        }

    }

    override fun subscribeToViewModel() {

        val output = viewModel.output
        output.errorResult.subscribe(ScreenErrorForwarder(this, 0)).disposeWith(disposeBag)
        // The OTP sender's errors (a resend from this screen) go through the same forwarder.
        viewModel.editMobileOrEmailViewModel.output.showErrorHandler.subscribe(ScreenErrorForwarder(this, 1)).disposeWith(disposeBag)
    }

}
