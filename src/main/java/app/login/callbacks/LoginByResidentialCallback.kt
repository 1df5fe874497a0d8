package app.login.callbacks

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.profile.callbacks.ScreenSuccessDispatcher
import app.ui.binding.ScreenVariantBinding
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.CaptchaUtils
import com.belvavex.clp_revamp.modules.login.screens.LoginByResidentialScreen

/**
 * kind selects the handler and the expected type of value; a value of another type makes the cast
 * throw ClassCastException.
 */
class LoginByResidentialCallback(private val screen: LoginByResidentialScreen, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
            val action = value as String
                // "loginByRT" is the source tag passed with the reCAPTCHA request.
                CaptchaUtils.triggerRecaptcha(action, screen.ioScheduler, screen.uiScheduler, screen.lifecycleScope, screen.requireActivity().application,
                    screen.activityIndicator, screen.captchaViewModel, screen.disposeBag, "loginByRT")
            }
            1 -> {
            val allowHCaptchaApi = value as Boolean
                // If the hCaptcha API is allowed, the OTP is sent at once; otherwise the hCaptcha
                // key is fetched.
                if (allowHCaptchaApi) {
                    screen.sendOtp()
                } else{
                    screen.captchaViewModel.getHCaptchaApiKey(screen.disposeBag)
                }
            }
            2 -> {
            val action = value as String
                // On success, control passes to ScreenSuccessDispatcher with kind 3.
                CaptchaUtils.triggerHCaptcha(hCaptchaHelper = screen.captchaHelper, uiContext = screen, action = action,
                    successCallback = ScreenSuccessDispatcher(screen, 3), activityIndicator = screen.activityIndicator, errorLayout = screen.binding.captchaErrorCL as ConstraintLayout,
                    scrollView = screen.binding.scrollView as NestedScrollView, languageCode = (screen.languageManager as LocaleManager).getSavedLanguage()
                )
            }
            3 -> {
            val message = value as String
                val isMobileProfile = screen.profileType == "PROFILE_MOBILE"
                val screenVariant = screen.binding.screenVariant as ScreenVariantBinding
                // Mobile profiles show the error in fourthView; all other profiles use titleView.
                val errorText = if (isMobileProfile){
                    screenVariant.fourthView as TextView
                } else {
                    screenVariant.titleView
                }
                // The text is only replaced when the message exceeds the configured length
                if (message.length > screen.maxOtpLength) {
                    errorText.text = message
                }
                // Shown even when the text was kept: with maxOtpLength 6, "Invalid" (7 characters)
                // replaces the text, but "Error" (5) leaves the previous text visible.
                errorText.visibility = View.VISIBLE
            }
            else -> {
            val message = value as String
                // Every kind other than 0 to 3 passes the message to the generic screen error
                // handler.
                screen.screenErrorHandler(message)
            }
        }
    }
}
