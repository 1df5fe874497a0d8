/*
 * Records an analytics click event for the reset-password submit. It then passes both strings of
 * the pair and the dispose bag to the view model's requestPasswordReset.
 */
package app.login.flow

import app.analytics.events.ProfileLoginClickEvent
import io.reactivex.disposables.CompositeDisposable
import analytics.event.Tracking

class ResetPasswordSubmitLambda(
    private val viewModel: ForgotPasswordViewModel,
    private val disposeBag: CompositeDisposable
) : (Pair<String, String>) -> Unit {

    override fun invoke(input: Pair<String, String>) {
        Tracking.track(
            ProfileLoginClickEvent(
                "send_reset_pw_email",
                "QKEF9P",
                "Submit",
                "blxQIb",
                "profile_login_forgot_password"
            )
        )
        viewModel.requestPasswordReset(input.first, input.second, disposeBag)
    }
}
