/*
 * Keeps the screen's email in step with the typed text, hiding the email error and recomputing the
 * next button after every edit.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.AgentContactDetailsScreen.Companion.updateNextButton

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.AgentContactDetailsScreen

class AgentEmailTextWatcher(private val screen: AgentContactDetailsScreen) : TextWatcher {
    override fun beforeTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}

    override fun onTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}

    override fun afterTextChanged(e: Editable?) {
        // Stored before updateNextButton runs, so the button state is computed from the new text.
        screen.email = e.toString()
        screen.binding.emailErrorTv.visibility = View.GONE
        screen.updateNextButton()
    }
}
