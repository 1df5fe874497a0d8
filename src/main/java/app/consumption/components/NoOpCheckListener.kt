/*
 * A radio group check listener that deliberately ignores every selection change.
 */
package app.consumption.components

import android.widget.RadioGroup

class NoOpCheckListener : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Check changes are ignored
    }
}
