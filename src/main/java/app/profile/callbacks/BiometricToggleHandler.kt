/*
 * Runs when the biometric option row is toggled. It records a checkbox click event with the new
 * checked state, then reports whether the view model's stored toggle value disagrees with the
 * switch shown in the row.
 */
package app.profile.callbacks

import app.analytics.events.ProfileManagementClickEvent
import analytics.event.EventType
import app.movein.list.MoveInItemViewHolder as OptionItemHolder
import app.profile.binding.switch
import com.belvavex.clp_revamp.modules.profile.components.OptionItemView
import com.belvavex.clp_revamp.modules.profile.screen.AppSettingsNewScreen
import analytics.event.Tracking

class BiometricToggleHandler(
    private val screen: AppSettingsNewScreen,
    private val optionHolder: OptionItemHolder,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The input must be a Boolean, or the cast throws.
        val isChecked = p1 as Boolean
        Tracking.track(
            ProfileManagementClickEvent(
                "toggle_biometrics",
                "NZoEVh",
                "Biometrics",
                "4a7oPb",
                "profile_management_app_settings",
                eventType = EventType.CHECKBOX,
                testFramework = isChecked
            )
        )
        // For example, a stored value of true with the switch now off gives true, and matching
        // values give false. The row's view must be an `OptionItemView`, or the cast throws.
        val switchChanged =
            screen.viewModel.inputs.biometricToggle.current.get() != (optionHolder.view as OptionItemView).binding.switch.isChecked
        return switchChanged
    }
}
