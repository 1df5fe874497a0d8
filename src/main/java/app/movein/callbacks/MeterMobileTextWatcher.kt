/*
 * Copies mobile field edits into the new meter screen, hides the mobile error tip, and lets the
 * screen re-evaluate its inputs through onInputChanged.
 */
package app.movein.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.NewMeterOrRECInformationScreen

class MeterMobileTextWatcher(private val screen: NewMeterOrRECInformationScreen) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        screen.mobileNumber = s.toString()
        // No validation happens here, so the tip stays hidden until something else makes it
        // visible.
        screen.requireBinding().mobileErrorTip.visibility = View.GONE
        screen.onInputChanged()
    }
}
