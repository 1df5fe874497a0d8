package app.billing.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.ChangePreferredBillDateScreen

/** The arrow beside ChangePreferredBillDateScreen's bill date drop-down: a tap opens (or closes) the drop-down. */
class BillDateDropdownClick(private val screen: ChangePreferredBillDateScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        screen.binding.pmDropdown.showOrDismiss()
    }
}
