/*
 * Records a page view for the disable-biometric popup, then builds a three-action alert through
 * `SignAlertFactory.create3` on the screen's activity and returns the factory's result unchanged.
 * The input is ignored.
 */
package app.profile.callbacks

import app.dialog.AlertAction
import app.dialog.SignAlertFactory
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.profile.screen.AppSettingsNewScreen
import analytics.event.PageViewEvent
import analytics.event.Tracking

class BiometricPopupAction(private val screen: AppSettingsNewScreen) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        Tracking.trackPage(PageViewEvent("kM4N9l", "profile_management_disable_biometric_popup", "profile_management"))
        // Only the positive action gets a label. The negative and neutral actions are created with
        // empty text.
        return SignAlertFactory.create3(
            screen.requireActivity(),
            true,
            LanguageStrings.getString(2131755639),
            "",
            AlertAction.PositiveAction(LanguageStrings.getString(2131755637), 0),
            AlertAction.NegativeAction("", 1),
            AlertAction.NeutralAction("", 1)
        )
    }
}
