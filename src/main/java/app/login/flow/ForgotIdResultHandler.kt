/*
 * Each call records a click event, then resends the email for the pair's second element, which is
 * passed unchanged. The forgot-ID view model handles it when the first element is exactly
 * ForgotIdScreen; any other string, including an empty one, goes to the forgot-password view
 * model.
 */
package app.login.flow

import app.analytics.events.ProfileLoginClickEvent
import io.reactivex.disposables.CompositeDisposable
import analytics.event.Tracking

class ForgotIdResultHandler(
    val owner: ForgotIdFlowViewModel,
    val disposeBag: CompositeDisposable
) : (Pair<String, String>) -> Unit {
    override fun invoke(result: Pair<String, String>) {
        Tracking.track(ProfileLoginClickEvent("resend_reset_pw_email", "7RilAJ", "Back", "0L0m5t", "profile_login_check_your_email"))
        val type = result.first.takeIf { it == "ForgotIdScreen" }
        if (type != null) {
            owner.forgotIdViewModel.resendEmail(result.second, "checkEmailScreen", disposeBag)
        } else {
            owner.forgotPwdEmailVerifyViewModel.resendEmail(result.second, "checkEmailScreen", disposeBag)
        }
    }
}
