package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.AgentContactDetailsScreen.Companion.updateNextButton

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.AgentContactDetailsScreen

class AgentMobileTextWatcher(private val screen: AgentContactDetailsScreen) : TextWatcher {
    override fun beforeTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}

    override fun onTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}

    override fun afterTextChanged(p1: Editable?) {
        // The mobile field's text is stored in mobileNumber, and the mobile error is hidden on each
        // change.
        screen.mobileNumber = p1.toString()
        screen.binding.mobileErrorTv.visibility = View.GONE
        screen.updateNextButton()
    }
}
