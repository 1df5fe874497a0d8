/*
 * Confirm handler for the biometric terms screen. It logs a profile-creation event and sends a
 * click event whose labels depend on whether the screen was opened from profile management. It
 * then starts biometric authentication through the screen's helper and returns the result.
 */
package app.profile.callbacks

import analytics.event.ProfileCreationTracker
import app.analytics.events.ProfileManagementClickEvent
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.profile.screen.BiometricTncScreen
import analytics.event.Tracking

class TncSubmitAction(
    private val screen: BiometricTncScreen
) : (Unit) -> Any? {

    override fun invoke(u: Unit): Any? {
        ProfileCreationTracker.trackEvent("QXLLC2")
        val fromProfile = screen.fromBioTc
        // fromBioTc chooses between two ID and label pairs for the same Confirm click.
        val profileClick = ProfileManagementClickEvent(
            "t&c_submit", "2PsMqc", "Confirm",
            if (fromProfile) "NnOarv" else "fq1isa",
            if (fromProfile) "profile_management_biometrics_t&c" else "profile_login_biometric_t&c"
        )
        Tracking.track(profileClick)

        val activity = screen.activity
        // The helper's activity is replaced only when the screen has one; otherwise the helper
        // keeps any activity it held before.
        if (activity != null) {
            val auth = screen.bioHelper
            auth.activity = activity
        }
        return screen.bioHelper.authenticate(
            LanguageStrings.get(2131759613),
            LanguageStrings.get(2131756058)
        )
    }
}
