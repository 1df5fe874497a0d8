package app.billing.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputScreen

/**
 * TextWatcher for the contact landline number input in [GroupBillInputScreen].
 * It hides the error tip when the user edits the field.
 */
class GroupBillContactLandlineWatcher(val screen: GroupBillInputScreen) : TextWatcher {
    // Callback that is executed immediately after the text has been changed.
    override fun afterTextChanged(editable: Editable?) {
        // Unlike the name and mobile watchers, this does not call validateInput, so landline edits
        // alone never run validation again.
        screen.binding.detailView.title.visibility = View.GONE
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
