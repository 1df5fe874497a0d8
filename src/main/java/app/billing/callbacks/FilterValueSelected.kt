/*
 * Handles a choice from the filter popup: it shows the display string, pushes the raw value into
 * the view model's filter relay, then dismisses the shared popup if one exists.
 */
package app.billing.callbacks

import android.widget.TextView
import com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionHistoryFilterScreen
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils

class FilterValueSelected(private val screen: BillingTransactionHistoryFilterScreen) : (Any?, Any?) -> Unit {

    override fun invoke(value: Any?, showString: Any?) {
        (screen.binding.filterValueText as TextView).text = showString as String
        screen.viewModel.input.filterRelay.accept(value as String)
        val popupWindow = PopupWindowHelperUtils.popupWindow
        popupWindow?.dismiss()
    }
}
