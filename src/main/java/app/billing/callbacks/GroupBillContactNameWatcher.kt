package app.billing.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputScreen

/**
 * TextWatcher for the contact name input in [GroupBillInputScreen].
 * It hides the error tip and validates the input again upon any text change.
 */
class GroupBillContactNameWatcher(val screen: GroupBillInputScreen) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // The tip is hidden first on every change. validateInput then runs on the updated text.
        screen.binding.detailView.header.visibility = View.GONE
        screen.validateInput()
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
