/*
 * Handles the keyboard's Done action on the outstanding-amount search field: it reads the typed
 * text from the holder's BillOutstandingAmountView, passes it to the screen view model's account
 * search, then hides the soft keyboard through the activity's InputMethodManager.
 */
package app.billing.callbacks

import android.app.Activity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.movein.list.MoveInItemViewHolder
import com.belvavex.clp_revamp.modules.billing.components.BillOutstandingAmountView
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen

class BillOutstandingEditorActionListener(
    val holder: MoveInItemViewHolder,
    val screen: BillingPaymentScreen
) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                val query =
                    (holder.rootView as BillOutstandingAmountView).binding.searchInput.text.toString()
                screen.viewModel.searchAccounts(query)
                val imm = screen.requireActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v!!.windowToken, 0)
            }
        }
        // Returns true for every action id, so all editor actions are reported as consumed, not
        // only Done.
        return true
    }
}
