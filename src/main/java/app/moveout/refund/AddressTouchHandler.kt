/*
 * Touch handler for the address screens that calls g on one spinner chosen by mode. Mode 0 uses
 * the district spinner in the address block, mode 1 the house icon container of TenVariantBinding,
 * and any other value the header view of LayoutVariantBinding.
 */
package app.moveout.refund

import android.view.MotionEvent
import android.view.View
import app.ui.binding.AddressBlockBinding
import app.ui.binding.LayoutVariantBinding
import app.ui.binding.TenVariantBinding
import com.belvavex.clp_revamp.modules.moveout.screens.AddressFormSuperScreen
import com.skydoves.powerspinner.PowerSpinnerView

class AddressTouchHandler(
    private val screen: AddressFormSuperScreen,
    private val mode: Int
) : Function2<View, MotionEvent, Unit> {
    /**
     * Nothing is returned, so this handler cannot report the touch as consumed; the view and event
     * arguments are not read.
     */
    override fun invoke(view: View, event: MotionEvent) {
        when (mode) {
            0 -> {
                (screen.viewBinding().addressBlock as AddressBlockBinding).districtSpinner.g()
            }

            1 -> {
                ((screen.viewBinding().tenVariant as TenVariantBinding).houseIconContainerView as PowerSpinnerView).g()
            }

            else -> {
                ((screen.viewBinding().layoutVariant as LayoutVariantBinding).headerView as PowerSpinnerView).g()
            }
        }
    }
}
