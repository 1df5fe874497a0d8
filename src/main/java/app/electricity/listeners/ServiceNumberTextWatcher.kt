/*
 * Tracks edits to the ID number field on the service screen. After each change it logs a tracking
 * event, stores the text as idNumber, sets isCheckboxChecked from whether the text is non-empty,
 * hides the number error, restores inputField's active background and refreshes the form with code
 * 15.
 */
package app.electricity.listeners

import analytics.event.ProfileCreationTracker
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityFormBinding as RecyclerFormBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen

class ServiceNumberTextWatcher(private val screen: ElectricityServiceScreen) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        ProfileCreationTracker.trackEvent("Q5EOBN")
        screen.idNumber = editable.toString()
        // Example: clearing the field stores "" and sets the flag to false, while a null editable
        // stores "null" and sets it to true.
        screen.isCheckboxChecked = editable.toString().isNotEmpty()
        (screen.binding().content as RecyclerFormBinding).numberErrorTv.visibility = View.GONE
        (screen.binding().content as RecyclerFormBinding).inputField.setBackgroundResource(R.drawable.edit_view_bg_click)
        ElectricityServiceScreen.refreshFormState(screen, 15)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
