/*
 * Forwards a toggle's check change to the owning adapter's clickToggle, along with the row
 * position this listener was created for.
 */
package profile.adapters

import android.widget.CompoundButton

class ToggleCheckListener(
    private val owner: ThirdPartyAuthAdapter,
    private val position: Int
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        owner.clickToggle.invoke(this.position, isChecked)
    }
}
