/*
 * Keeps the complete-profile screen in step with its mobile field. Only the after-change callback
 * does work: it stores the trimmed text, recomputes isMobileProfile and hides the mobile error
 * label.
 */
package app.login.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile
import com.belvavex.clp_revamp.modules.login.screens.CompleteProfileScreen

class MobileTextWatcher(
    val screen: CompleteProfileScreen
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        screen.mobileNumber = editable.toString().trim()
        // An empty field counts as a mobile profile. Otherwise the number must be exactly 8
        // characters and pass isValidMobile, so "1234567" gives false without calling the
        // validator.
        screen.isMobileProfile = screen.mobileNumber.isEmpty() || (screen.mobileNumber.length == 8 && isValidMobile(screen.mobileNumber).isValid)
        val textView: TextView = screen.binding.mobileForm.mobileErrorTv
        // 8 is View.GONE, so the error label leaves the layout after every edit.
        textView.setVisibility(8)
    }
}
