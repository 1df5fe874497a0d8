/*
 * Every kind makes the same g() call on the spinner. The touched view and event are not read.
 */
package app.consumption.bindings

import android.view.MotionEvent
import android.view.View
import com.skydoves.powerspinner.PowerSpinnerView

internal class SpinnerTouchHandler(
    private val spinner: PowerSpinnerView,
    private val kind: Int,
) : (View, MotionEvent) -> Unit {

    override fun invoke(view: View, event: MotionEvent) {
        when (kind) {
            0 -> spinner.g()
            1 -> spinner.g()
            else -> spinner.g()
        }
    }
}
