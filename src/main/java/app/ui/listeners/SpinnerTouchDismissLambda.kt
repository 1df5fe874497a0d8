/*
 * On touch, closes the region spinner's popup window for branch 0 or the city spinner's for any
 * other branch; the view and the event are ignored.
 */
package app.ui.listeners

import android.view.MotionEvent
import android.view.View
import app.ui.binding.ProfileFormBinding

class SpinnerTouchDismissLambda(
    val binding: ProfileFormBinding,
    val branch: Int
) : (View, MotionEvent) -> Unit {

    override fun invoke(view: View, event: MotionEvent) {
        when (branch) {
            0 -> binding.regionSpinner.spinnerWindow.dismiss()
            else -> binding.citySpinner.spinnerWindow.dismiss()
        }
    }
}
