/*
 * Routes captcha and OTP results for the residential login screen, with kind deciding how the
 * untyped value is read. Kind 0 starts reCAPTCHA for an action string, 1 either sends the OTP or
 * fetches an hCaptcha key, 2 runs hCaptcha with a site key, 3 shows an inline error, and any other
 * kind hands the message to the screen's error handler. Each branch casts value to the type it
 * expects, so a mismatched value throws ClassCastException.
 */
package app.login.callbacks

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.profile.callbacks.ScreenSuccessDispatcher
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.CaptchaUtils
import com.belvavex.clp_revamp.modules.login.screens.LoginByResidentialScreen

class LoginByResidentialCallback(private val screen: LoginByResidentialScreen, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
            val action = value as String
                CaptchaUtils.triggerRecaptcha(action, screen.ioScheduler, screen.uiScheduler, screen.lifecycleScope, screen.requireActivity().application,
                    screen.activityIndicator, screen.captchaViewModel, screen.disposeBag, "loginByRT")
            }
            1 -> {
            val allowHCaptchaApi = value as Boolean
                if (allowHCaptchaApi) {
                    screen.sendOtp()
                } else{
                    // When hCaptcha is not allowed yet, the OTP is not sent and the captcha view
                    // model is asked for an API key instead.
                    screen.captchaViewModel.getHCaptchaApiKey(screen.disposeBag)
                }
            }
            2 -> {
            val action = value as String
                // Success is passed on to ScreenSuccessDispatcher with kind 3, failures show in
                // captchaErrorCL, and the widget uses the saved app language.
                CaptchaUtils.triggerHCaptcha(captchaHelper = screen.captchaHelper, screen = screen, siteKey = action,
                    successListener = ScreenSuccessDispatcher(screen, 3), activityIndicator = screen.activityIndicator, errorView = screen.binding.captchaErrorCL,
                    scrollView = screen.binding.scrollView, language = (screen.languageManager as LocaleManager).getSavedLanguage()
                )
            }
            3 -> {
            val message = value as String
                // Only the exact string PROFILE_MOBILE counts as a mobile profile.
                val isMobileProfile = screen.profileType == "PROFILE_MOBILE"
                // Mobile profiles show the message under the mobile input, all others under the email input.
                val errorText = if (isMobileProfile){
                    screen.binding.spinnerView.mobileErrorTv
                } else {
                    screen.binding.spinnerView.emailErrorTv
                }
                // An empty message keeps the previous text.
                if (message.isNotEmpty()) {
                    errorText.text = message
                }
                // The label becomes visible even when message is empty.
                errorText.visibility = View.VISIBLE
            }
            else -> {
            val message = value as String
                screen.screenErrorHandler(message)
            }
        }
    }
}
