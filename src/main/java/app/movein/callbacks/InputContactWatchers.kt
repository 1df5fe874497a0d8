package app.movein.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.InputEmailAndMobileScreen

/** InputEmailAndMobileScreen's email field: keeps the typed email, hides its error, rechecks the submit button. */
class InputContactEmailWatcher(private val screen: InputEmailAndMobileScreen) : TextWatcher {
    override fun beforeTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}
    override fun onTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}
    override fun afterTextChanged(e: Editable?) {
        screen.email = e?.toString() ?: ""
        screen.binding.emailErrorTv.visibility = View.GONE
        screen.refreshValidation(false, false)
    }
}

/** The mobile field of the same screen. */
class InputContactMobileWatcher(private val screen: InputEmailAndMobileScreen) : TextWatcher {
    override fun beforeTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}
    override fun onTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}
    override fun afterTextChanged(e: Editable?) {
        screen.mobileNumber = e?.toString()?.replace(" ", "") ?: ""
        screen.binding.mobileErrorTv.visibility = View.GONE
        screen.refreshValidation(false, false)
    }
}
