package app.billing.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputScreen

/**
 * TextWatcher for the contact mobile number input in [GroupBillInputScreen].
 * It hides the error tip and validates the input again upon any text change.
 */
class GroupBillContactMobileWatcher(val screen: GroupBillInputScreen) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // The mobile error tip is hidden on any edit, including clearing the field, before the
        // input is validated again.
        screen.binding.detailView.subtitle.visibility = View.GONE
        screen.validateInput()
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
