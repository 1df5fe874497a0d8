/*
 * Checked-change listener that forwards a toggle on the FIT application form to
 * screen.handleCheckChanged. It picks the view id from the index fixed at construction.
 */
package app.ui.listeners

import android.widget.CompoundButton
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

class FitFormToggleListener(
    private val screen: FITApplicationFormScreen,
    private val index: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isOn: Boolean) {
        FITApplicationFormScreen.run{
            // Index 0 and 1 map to the two isBlackList ids; any other index, including negatives,
            // reports toggleSwitch.
            when(index){
                0 -> screen.handleCheckChanged(R.id.isBlackListCheckBox,isOn)
                1 -> screen.handleCheckChanged(R.id.isBlackListCheckServiceBy,isOn)
                else -> screen.handleCheckChanged(R.id.toggleSwitch,isOn)
            }
        }
    }
}
