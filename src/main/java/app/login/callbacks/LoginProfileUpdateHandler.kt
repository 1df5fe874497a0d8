/*
 * Updates the tertiary field of the landing screen's account form when profile data arrives. When
 * isClick is true it stores the profile and e-mail on the screen, shows the field with a masked
 * contact line, subscribes three captcha outputs and wires the field's click listener; otherwise
 * it only hides the field. The subscriptions go into the screen's disposeBag, so each call with
 * isClick true adds three more.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.formatEmail
import com.belvavex.clp_revamp.modules.common.formatMobile
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import io.reactivex.rxkotlin.subscribeBy
import app.rx.RxUtils

class LoginProfileUpdateHandler(private val screen: LoginAndRegisterLandingScreen) : (String, String, String, ProfileModel?, Boolean) -> Unit {
    override fun invoke(ignored: String, mobile: String, email: String, profileModel: ProfileModel?, isClick: Boolean) {
        if (isClick) {
            screen.profileModel = profileModel
            // pendingValue takes the e-mail even when it is empty and the mobile number is shown
            // instead.
            screen.pendingValue = email
            val accountFormView = screen.binding.accountForm
            val tertiaryField = accountFormView.tertiaryField
            // 0 is View.VISIBLE, and the 8 in the else branch is View.GONE.
            tertiaryField.setVisibility(0)
            // label on the first line, the masked e-mail or mobile number below it
            val info: kotlin.String = if (email.length > 0) LanguageStrings.getString(2131759359) + "\n" + email.formatEmail() else LanguageStrings.getString(2131759358) + "\n" + mobile.formatMobile()
            accountFormView.tertiaryLabel.setText(info)
            // Each captcha stream gets its own LoginLandingAction, with kinds 2, 3 and 4 in the
            // order showCaptcha, checkCaptchaResult, showHCaptcha.
            val showCaptchaDisposable = screen.captchaViewModel.output.showCaptcha.subscribeBy(onNext = LoginLandingAction(screen, 2))
            RxUtils.addTo(showCaptchaDisposable, screen.disposeBag)
            val checkCaptchaDisposable = screen.captchaViewModel.output.checkCaptchaResult.subscribeBy(onNext = LoginLandingAction(screen, 3))
            RxUtils.addTo(checkCaptchaDisposable, screen.disposeBag)
            val showHCaptchaDisposable = screen.captchaViewModel.output.showHCaptcha.subscribeBy(onNext = LoginLandingAction(screen, 4))
            RxUtils.addTo(showHCaptchaDisposable, screen.disposeBag)
            // The click listener is set again on every call with isClick true, replacing any
            // earlier one.
            tertiaryField.setOnClickListener(LoginLandingClickListener(screen, 5))
        } else {
            val accountFormView2 = screen.binding.accountForm
            val tertiaryField2 = accountFormView2.tertiaryField
            tertiaryField2.setVisibility(8)
        }
    }
}
