/*
 * Touch handler for the NRT trade-class screen's spinners, where the mode fixed at construction
 * chooses which spinner gets g called. Mode 0 picks the category spinner, 1 the class spinner and
 * any other value the trade-type spinner. The view and motion event arguments are not read.
 */
package app.movein.callbacks

import android.view.MotionEvent
import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.NRTTradeClazzScreen
import com.skydoves.powerspinner.PowerSpinnerView
import kotlin.jvm.internal.Lambda
import com.belvavex.clp_revamp.modules.eeus.components.g

class NrtSpinnerTouchListener(
    val screen: NRTTradeClazzScreen,
    val mode: Int,
) : Lambda<Unit>(2), (View, MotionEvent) -> Unit {

    override fun invoke(view: View, event: MotionEvent) {
        when (mode) {
            0 -> {
                (screen.binding.categorySpinner as PowerSpinnerView).g()
            }
            1 -> {
                (screen.binding.classSpinner as PowerSpinnerView).g()
            }
            else -> {
                (screen.binding.tradeTypeSpinner as PowerSpinnerView).g()
            }
        }
    }
}
