/*
 * Runs the OTP verification screen for the login flow. The factory stores the profile type, verify
 * content, profile, previous screen name, mask flag and instead flag in the fragment arguments.
 * When the view is created, clicks on the resend text and the verify button become shared streams
 * that are mapped through callback objects. Those streams feed the lazily resolved login
 * controller, and every subscription is added to the inherited dispose bag. Numeric error codes
 * set an inline message and send a tracking event, while codes that fail to parse fall back to a
 * full-screen alert.
 */
package com.belvavex.clp_revamp.modules.login.screens

import analytics.event.ErrorPageEvent
import analytics.event.ErrorType
import android.os.Bundle
import android.view.View
import app.login.callbacks.CallbackDispatchConsumer
import app.login.callbacks.DispatchingFunction
import app.login.callbacks.OtpResendEventLogger
import app.login.callbacks.OtpVerifyActionLambda
import app.login.callbacks.ScreenCallbackLambda
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import app.login.flow.ExpressLoginController
import app.login.flow.SetProfileTypeAndLogin
import app.login.flow.SwitchingConsumer
import app.login.flow.VerifyOtpAndLogin
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.get
import app.rx.RxUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import analytics.event.Tracking

/**
 * binding, profileType, isFromInstead, disposeBag and handleError are used here but declared
 * outside this class.
 */
class OtpLoginVerifyScreen : OtpVerifyScreen() {
    companion object {
        fun create(
            type: String,
            otpVerifyContent: String,
            profileModel: ProfileModel,
            lastFragmentName: String,
            showMask: Boolean?,
            isFromInstead: Boolean
        ): OtpLoginVerifyScreen {
            val fragment = OtpLoginVerifyScreen()
            val args = Bundle()
            args.putString("PROFILE_TYPE", type)
            args.putString("PROFILE_OTP_VERIFY_CONTENT", otpVerifyContent)
            args.putSerializable("PROFILE", profileModel)
            args.putString("LAST_FRAGMENT_NAME", lastFragmentName)
            // A null showMask is stored as false, so the SHOW_MASK argument is always present.
            args.putBoolean("SHOW_MASK", showMask ?: false)
            args.putBoolean("IS_FROM_INSTEAD", isFromInstead)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Koin resolves the controller only on the first access of value, not when the fragment is
     * constructed.
     */
    private val viewModel: Lazy<ExpressLoginController> = lazy { get() }
    private val interactor: Lazy<ClpCommonInteractor> = lazy { get() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If isFromInstead is true, differentTv is set to GONE, so it takes no layout space rather
        // than only being hidden.
        if (isFromInstead) binding.differentTv.visibility = View.GONE

        // Only the exact string PROFILE_MOBILE counts as mobile, and every other value takes the
        // non-mobile branch.
        val isMobile = profileType == "PROFILE_MOBILE"
        // share() multicasts each stream, so the resend logging in doOnNext and each map run once
        // per click however many subscribers attach. On resend, the click is logged before it is
        // mapped.
        val input = ExpressLoginController.ResendVerifyInput(
            resendAction = RxUtils.wrapClicks(binding.otpResendTv.clicks())
                .doOnNext(CallbackDispatchConsumer(OtpResendEventLogger.instance, 0))
                .map(DispatchingFunction(OtpVerifyActionLambda(isMobile, this, 0), 21))
                .share(),
            verifyAction = RxUtils.wrapClicks(binding.verifyBtn.clicks())
                .map(DispatchingFunction(OtpVerifyActionLambda(isMobile, this, 1), 22))
                .share()
        )
        viewModel.value.apply {
            // The qualified this is needed because inside apply the receiver is the controller,
            // not the fragment.
            val disposable = this@OtpLoginVerifyScreen.disposeBag
            input.resendAction
                .subscribe(SwitchingConsumer(SetProfileTypeAndLogin(this, disposable), 3)).addTo(disposable)
            input.verifyAction
                .subscribe(SwitchingConsumer(VerifyOtpAndLogin(this, disposable), 4)).addTo(disposable)
        }
    }

    override fun screenErrorHandler(errorCode: String) {
        // The try also wraps the tracking call. An exception thrown there reaches the full-screen
        // alert even after the inline message was already set.
        try {
            // The code is parsed and compared with each parsed ErrorCode value. For example, a
            // code equal to OtpMaxAttemptReachedMobile shows the max-resend message. Every branch,
            // including else, calls handleError.
            when (errorCode.toInt()) {
                ErrorCode.AccountBlock.code.toInt() -> {
                    binding.errorTv.text = getString(R.string.account_blocked_error)
                    handleError(errorCode)
                }
                ErrorCode.EmailOtpVerifyFailsCode.code.toInt(),
                ErrorCode.OtpVerityFailsCode.code.toInt(),
                ErrorCode.MobileOtpVerifyFailsCode.code.toInt() -> {
                    binding.errorTv.text = getString(R.string.email_verify_otp_invalid)
                    handleError(errorCode)
                }
                ErrorCode.OtpMaxAttemptReachedEmail.code.toInt(),
                ErrorCode.OtpMaxAttemptReachedMobile.code.toInt() -> {
                    binding.errorTv.text = getString(R.string.pp_7_00004_error_max_resend_otp)
                    handleError(errorCode)
                }
                else -> {
                    binding.errorTv.text = getString(R.string.something_wrong_error_message)
                    handleError(errorCode)
                }
            }
            // The event reads errorTv after the when block has set it, so it must run after that
            // block. Its page identifiers switch between the mobile and non-mobile variants.
            val isMobile = profileType == "PROFILE_MOBILE"
            val event = ErrorPageEvent(
                "profile_creation",
                if (isMobile) "0ktc3P" else "bqNx6f",
                if (isMobile) "profile_creation_mobile_otp_verfication" else "profile_creation_email_otp_verfication",
                ErrorType.OtpErrorType(),
                errorCode,
                binding.errorTv.text.toString(),
            )
            Tracking.track(event)
        } catch (e: Exception) {
            // Codes that are not numeric fall back to the full-screen alert
            showFullErrorAlert(errorCode)
        }
    }

    override fun subscribeToViewModel() {
        // Every controller output event is passed to this screen through a callback consumer, and
        // the subscription is kept in disposeBag.
        viewModel.value.output.events.subscribe(CallbackDispatchConsumer(ScreenCallbackLambda(this, 1), 1))
            .addTo(disposeBag)
    }
}

