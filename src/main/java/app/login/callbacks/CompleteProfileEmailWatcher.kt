/*
 * Copies the trimmed text of an email field onto the profile screen after each edit. It then sets
 * the screen's phone-visibility flag from whether that text is empty or passes the shared email
 * check, and hides the bottom email error label; the other two watcher callbacks do nothing.
 */
package app.login.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.binding.AccountFormBinding
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.login.screens.CompleteProfileScreen

class CompleteProfileEmailWatcher(private val screen: CompleteProfileScreen) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun afterTextChanged(s: Editable?) {
        screen.emailAddress = s.toString().trim()
        // An empty email is accepted; otherwise it must be a valid address
        screen.isPhoneVisible = if (screen.emailAddress.isEmpty()) {
            true
        }else{
            screen.emailAddress.isEmail()
        }

        (screen.binding.accountForm as AccountFormBinding).bottomEmailErrorTv.visibility=View.GONE

    }
}

private fun String.isEmail(): Boolean = com.belvavex.clp_revamp.modules.common.utils.isEmail(this)
