/*
 * Validates the total loading field on each edit. It stores the text, computes the invalid flag,
 * sets the error tip's visibility, then calls onInputChanged.
 */
package app.movein.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.NewMeterOrRECInformationScreen

class TotalLoadingTextWatcher(private val screen: NewMeterOrRECInformationScreen) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        screen.totalLoadingRequired = s.toString()
        // The empty and length checks short-circuit before toLong. So "" and "5" are invalid
        // without parsing, "05" parses to 5 and is valid, and "00" parses to 0 and is invalid.
        screen.isTotalLoadingInvalid = screen.totalLoadingRequired.isEmpty() || screen.totalLoadingRequired.length < 2 || screen.totalLoadingRequired.toLong() <= 0
        screen.requireBinding().totalLoadingRequiredErrorTip.visibility = if (screen.isTotalLoadingInvalid) View.VISIBLE else View.GONE
        // Empty text is flagged invalid, but here its tip is hidden again, so a cleared field
        // shows no error.
        if (screen.requireBinding().totalLoadingRequiredErrorTip.visibility == View.VISIBLE) {
            screen.requireBinding().totalLoadingRequiredErrorTip.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
        }
        screen.onInputChanged()
    }
}
