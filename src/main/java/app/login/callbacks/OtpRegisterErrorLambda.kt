/*
 * Maps an error code from a failed registration OTP check to a localized message, shows it in the
 * screen's error TextView and reports it to ProfileCreationTracker. Only the first element of the
 * pair is read. The expiry codes use their own event id, and every other code shares a second one.
 */
package app.login.callbacks

import analytics.event.ProfileCreationTracker
import android.view.View
import android.widget.TextView
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.login.screens.OtpRegisterVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.errorText

/**
 * [OtpRegisterVerifyScreen]'s error callback — shows the message matching the [ErrorCode] in
 * the error TextView and reports a fail event with the error code and the shown text.
 */
class OtpRegisterErrorLambda(val screen: OtpRegisterVerifyScreen) :
    Function1<Pair<String, *>, Unit> {
    override fun invoke(p1: Pair<String, *>) {
        // Either of the two expiry codes, the regular one or the Nrt one, selects the expired
        // message.
        val isEmailExpired = p1.first == ErrorCode.RegisterEmailOtpExpired.code ||
                p1.first == ErrorCode.NrtRegisterEmailOtpExpired.code

        if (isEmailExpired) {
            screen.binding.errorText.visibility = View.VISIBLE
            screen.binding.errorText.text = LanguageStrings.getString(2131759114)
            // The tracked text is read back from the TextView after it is set, so the event
            // carries the same localized string the user sees.
            ProfileCreationTracker.trackEvent(
                "A3PVVU",
                p1.first,
                screen.binding.errorText.text.toString()
            )
        } else {
            // Among the non-expiry codes, only the max-attempt code gets its own message.
            if (p1.first == ErrorCode.NrtOtpMaxAttemptReachedEmail.code) {
                screen.binding.errorText.visibility = View.VISIBLE
                screen.binding.errorText.text = LanguageStrings.getString(2131757441)
                ProfileCreationTracker.trackEvent(
                    "HSUWR8",
                    p1.first,
                    screen.binding.errorText.text.toString()
                )
            } else if (p1.first == ErrorCode.RegisterEmailOtpInvalid.code) {
                // The invalid-code branch and the fallback below set the same message and send the
                // same event id.
                screen.binding.errorText.visibility = View.VISIBLE
                screen.binding.errorText.text = LanguageStrings.getString(2131758338)
                ProfileCreationTracker.trackEvent(
                    "HSUWR8",
                    p1.first,
                    screen.binding.errorText.text.toString()
                )
            } else {
                // Any code not matched above, including an unknown string, lands here and still
                // makes the error TextView visible.
                screen.binding.errorText.visibility = View.VISIBLE
                screen.binding.errorText.text = LanguageStrings.getString(2131758338)
                ProfileCreationTracker.trackEvent(
                    "HSUWR8",
                    p1.first,
                    screen.binding.errorText.text.toString()
                )
            }
        }
    }
}
