/*
 * Tracks edits to the contact field on the contact input screen. After each change it logs a
 * tracking event, stores the text as the screen's contact, hides the contact error, restores the
 * divider's active background and refreshes the form with code 7. The before and on-change
 * callbacks do nothing.
 */
package app.electricity.listeners

import analytics.event.ProfileCreationTracker
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityInputContactScreen
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityFormBinding as RecyclerFormBinding

class ContactInputTextWatcher(private val screen: ElectricityInputContactScreen) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            ProfileCreationTracker.trackEvent("CLKWY0")
            // Kotlin's toString on a null Editable gives the string "null", so contact is never
            // set to null.
            screen.contact =editable.toString()
            (screen.binding().content as RecyclerFormBinding).contactErrorTv.visibility = View.GONE
            (screen.binding().content as RecyclerFormBinding).dividerView.setBackgroundResource(R.drawable.edit_view_bg_click)
            // Code 7 is also the code ElectricityContactClickListener passes before it submits the
            // contact check.
            ElectricityServiceScreen.refreshFormState(screen, 7)

        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

        }

}
