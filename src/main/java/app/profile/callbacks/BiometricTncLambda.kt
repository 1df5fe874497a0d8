/*
 * Handles two callbacks for the biometric terms screen, chosen by kind. Kind 0 renders a received
 * HTML string as text, and any other kind treats the argument as the agree checkbox state, tracks
 * it and enables a button to match.
 */
package app.profile.callbacks

import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.analytics.events.ProfileManagementClickEvent
import analytics.event.EventType
import com.belvavex.clp_revamp.modules.profile.screen.BiometricTncScreen
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import analytics.event.Tracking

class BiometricTncLambda(private val screen: BiometricTncScreen, private val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
  override fun invoke(arg: Any?) {
    when (kind) {
      0 -> {
        val data = arg as String
        (screen.binding.e as TextView).text = HtmlCompat.fromHtml(data, HtmlCompat.FROM_HTML_MODE_LEGACY)
      }
      else -> {
        // A null state still reaches tracking, but the !! on the button update then throws.
        val isChecked = arg as Boolean?
        val fromBioTc = screen.fromBioTc
        val eventName = "toggle_t&c_agree"
        val pageId = "drV6x8"
        val screenName = "I agree to the terms and conditions"
        // fromBioTc picks which action source and web link are tracked; true gives the
        // profile_management_biometrics_t&c link.
        val actionSource = if (fromBioTc) "NnOarv" else "fq1isa"
        val webLink = if (fromBioTc) "profile_management_biometrics_t&c" else "profile_login_biometric_t&c"
        Tracking.track(ProfileManagementClickEvent(eventName, pageId, screenName, actionSource, webLink, eventType = EventType.CHECKBOX, testFramework = isChecked))
        (screen.binding.c as Button).isEnabled = isChecked!!
      }
    }
  }
}
