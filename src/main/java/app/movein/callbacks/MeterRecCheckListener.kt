/*
 * Keeps the two option checkboxes of the new meter screen from both being cleared. actionType 0
 * watches the first box and any other value watches the second.
 */
package app.movein.callbacks

import android.widget.CheckBox
import com.belvavex.clp_revamp.modules.movein.screens.NewMeterOrRECInformationScreen

class MeterRecCheckListener(
    private val screen: NewMeterOrRECInformationScreen,
    private val actionType: Int
) : android.widget.CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: android.widget.CompoundButton?, isChecked: Boolean) {
        when (actionType) {
            0 -> {
                // Checking reports the option. If the user unchecks this box while the other is
                // also unchecked, it is checked again, and that fires this listener once more with
                // isChecked true.
                if (isChecked) {
                    screen.onOptionChecked(isMeterWithService = true)
                } else if (!(screen.requireBinding().secondOptionCheckBox as CheckBox).isChecked) {
                    (screen.requireBinding().firstOptionCheckBox as CheckBox).isChecked = true
                }
            }
            else -> {
                // Same rule mirrored: checking the second box reports isMeterWithService false,
                // and it cannot be cleared while the first is unchecked.
                if (isChecked) {
                    screen.onOptionChecked(isMeterWithService = false)
                } else if (!(screen.requireBinding().firstOptionCheckBox as CheckBox).isChecked) {
                    (screen.requireBinding().secondOptionCheckBox as CheckBox).isChecked = true
                }
            }
        }
    }
}
