/*
 * A text watcher that acts only after each edit. It stores the text as the screen's newPassword,
 * empties and hides the subtitle view, then refreshes the submit button.
 */
package app.profile.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.belvavex.clp_revamp.modules.profile.screen.ChangePwdScreen

class ChangePwdVisibilityWatcher(private val screen: ChangePwdScreen) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        screen.newPassword = text
        (screen.binding.subtitle as TextView).setText("")
        (screen.binding.subtitle as TextView).setVisibility(8)
        screen.updateSubmitButton()
    }
}
