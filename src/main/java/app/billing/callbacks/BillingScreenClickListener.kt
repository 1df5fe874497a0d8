package app.billing.callbacks

import android.view.View
import app.billing.adapters.AccountAdapter
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.billing.models.AddAccountModel
import com.belvavex.clp_revamp.modules.billing.screen.RemoveChildAccountScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/** Click listener of the billing screens; kind tells which view of which screen it serves. */
class BillingScreenClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The clear icon of an account number row empties its field.
            9 -> (target as AccountAdapter.AccountViewHolder).binding.accountEt.setText("")
            // Back on the group bill detail and bill language screens.
            19, 20 -> (target as BaseScreen).router.navigateTo(MainRoute.Pop())
            // Adds one more blank account row to remove.
            21 -> (target as RemoveChildAccountScreen).run {
                bindChildAccounts(childAccountAdapter.accounts + AddAccountModel("", "", false))
            }
            // Done on the submitted pages (child accounts, autopay, bill date) returns to the billing summary.
            else -> (target as BaseScreen).router.navigateTo(MainRoute.PopToOrtHome(MainRoute.BillingPayment()))
        }
    }
}
