/*
 * On a touch on the select-address screen, calls g() on one of four spinners chosen by kind,
 * ignoring the view and the motion event.
 */
package app.movein.callbacks

import android.view.MotionEvent
import android.view.View
import app.config.AdvertisingScreenBinding
import app.ui.binding.LayoutVariantBinding
import com.belvavex.clp_revamp.modules.movein.screens.SelectAddressSuperScreen
import com.skydoves.powerspinner.PowerSpinnerView
import kotlin.jvm.internal.Lambda

class SpinnerDismissTouchListener(private val screen: SelectAddressSuperScreen, private val kind: Int) : Lambda<Unit>(2), (View, MotionEvent) -> Unit {
    override fun invoke(p1: View, p2: MotionEvent) {
        when (kind) {
            // Kind 0 uses addedAgentBinding's spinner; kinds 1 and 2 use aptHeaderView and
            // aptFooterView of newAddressBinding; any other kind uses moveInTypeView. Each cast
            // fails if the binding holds another type.
            0 -> ((screen.binding.addedAgentBinding as AdvertisingScreenBinding).spinner as PowerSpinnerView).g()
            1 -> ((screen.binding.newAddressBinding as LayoutVariantBinding).aptHeaderView as PowerSpinnerView).g()
            2 -> ((screen.binding.newAddressBinding as LayoutVariantBinding).aptFooterView as PowerSpinnerView).g()
            else -> ((screen.binding.newAddressBinding as LayoutVariantBinding).moveInTypeView as PowerSpinnerView).g()
        }
    }
}
