/*
 * Tracks edits to the name input on the service screen. onTextChanged drops one leading space by
 * rewriting footerView. afterTextChanged then logs a tracking event, stores footerView's text as
 * idName, sets isIdentityVerified from whether the edit is non-empty, hides the name error,
 * restores the active background and refreshes the form with code 15.
 */
package app.electricity.listeners

import analytics.event.ProfileCreationTracker
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityFormBinding as RecyclerFormBinding
import com.belvavex.clp_revamp.R
import app.text.isEqualTo
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen

class ServiceNameTextWatcher(private val service: ElectricityServiceScreen) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        ProfileCreationTracker.trackEvent("DGYQOK")
        // idName is read from footerView rather than from editable, so it holds whatever text
        // footerView shows at this point.
        service.idName = (service.binding().content as RecyclerFormBinding).footerView.text.toString()
        // The flag only checks for non-empty text; a null editable becomes the string "null" and
        // so counts as non-empty.
        service.isIdentityVerified = editable.toString().isNotEmpty()
        (service.binding().content as RecyclerFormBinding).nameErrorTv.visibility = View.GONE
        (service.binding().content as RecyclerFormBinding).footerView.setBackgroundResource(R.drawable.edit_view_bg_click)
        // Code 15 is shared with ServiceNumberTextWatcher, so name and number edits trigger the
        // same refresh.
        ElectricityServiceScreen.refreshFormState(service, 15)
    }
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // A leading space in the name is removed from the input
        charSequence?.let {
            // Only the first character is removed: " Al" becomes "Al", while "  Al" becomes " Al".
            // The cursor is then placed at start, the offset where this change began.
            if (it.isNotEmpty() && it[0].toString().isEqualTo(" ")) {
                (service.binding().content as RecyclerFormBinding).footerView.setText(
                    charSequence.toString().substring(1)
                )
                (service.binding().content as RecyclerFormBinding).footerView.setSelection(start)
            }
        }

    }
}
