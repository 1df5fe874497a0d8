package app.billing.callbacks

import android.widget.TextView
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.models.GetBillingDateData
import com.belvavex.clp_revamp.modules.billing.screen.SelfSelectedBillDateScreen

/**
 * SelfSelectedBillDateScreen's steps: kind 0 shows the account's current bill date (view3, the text between the
 * change and terminate links); kinds 1 (change) and 2 (terminate) turn a tap into (CA, current bill date) for the
 * view model's navigation.
 */
class SelfSelectedBillDateAction(private val screen: SelfSelectedBillDateScreen, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            screen.placeholderText = (p1 as GetBillingDateData).billDate.orEmpty()
            screen.requireView().requireViewById<TextView>(R.id.view3).text = screen.placeholderText
            Unit
        }
        else -> Pair(screen.caNumber, screen.placeholderText)
    }
}
