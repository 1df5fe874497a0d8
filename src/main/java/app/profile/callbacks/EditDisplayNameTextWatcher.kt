/*
 * Text watcher for the display name field: after every edit it copies the text into
 * screen.nickName, hides the error label, and enables Save only while the name is non-empty.
 */
package app.profile.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.profile.screen.EditDisplayNameScreen

class EditDisplayNameTextWatcher(private val screen: EditDisplayNameScreen) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        screen.nickName = s.toString()
        screen.binding.nicknameErrorTv.visibility = View.GONE
        screen.binding.saveButton.isEnabled = screen.nickName.length > 0
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
