package app.login.callbacks

import android.widget.TextView
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.screens.OtpVerifyScreen
import kotlinx.coroutines.delay
import app.analytics.UiHelpers

/**
 * The 60-second resend countdown of [OtpVerifyScreen].
 *
 * Disables the resend TextView, counts down `60 → 1` (formatting the remaining seconds into it
 * each second), re-enables it, then sets its resend label.
 */
suspend fun runResendCountdown(screen: OtpVerifyScreen) {
    (screen.binding.menuIcon as TextView).isEnabled = false
    (screen.binding.menuIcon as TextView).setTextColor(screen.resources.getColor(R.color.text_light_grey, null))
    // Shows 60 down to 1 and never 0. After the 1-second tick, the view switches straight to the
    // resend label.
    var seconds = 60
    while (seconds > 0) {
        UiHelpers.formatIntoView(
            arrayOf<Any?>(seconds),
            1,
            LanguageStrings.getString(2131756606),
            "format(...)",
            screen.binding.menuIcon as TextView,
        )
        // One wait per displayed number, so the countdown lasts about 60 seconds in total.
        delay(1000L)
        seconds--
    }
    (screen.binding.menuIcon as TextView).isEnabled = true
    (screen.binding.menuIcon as TextView).setTextColor(screen.resources.getColor(R.color.text_red, null))
    (screen.binding.menuIcon as TextView).text = LanguageStrings.getString(2131756605)
}
