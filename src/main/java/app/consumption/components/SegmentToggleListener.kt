/*
 * Switches a segmented control between graph view (mode 0) and the other view (any other mode). A
 * branch acts only when the state actually changes, then restyles the control and reports the new
 * value to onViewTypeChanged if a callback is set.
 */
package app.consumption.components

import android.view.View
import com.belvavex.clp_revamp.modules.consumption.components.TypeSegmentedControlView

class SegmentToggleListener(
    private val segmentControl: TypeSegmentedControlView,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> if (!segmentControl.isGraphView) {
                segmentControl.isGraphView = true
                segmentControl.updateSelectionStyle()
                segmentControl.onViewTypeChanged?.invoke(true)
            }
            else -> if (segmentControl.isGraphView) {
                segmentControl.isGraphView = false
                segmentControl.updateSelectionStyle()
                segmentControl.onViewTypeChanged?.invoke(false)
            }
        }
        return
    }
}
