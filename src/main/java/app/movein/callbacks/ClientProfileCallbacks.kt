/*
 * Handles ClientProfileDetailsScreen's input: a click listener whose kind picks between closing
 * the flow and going back, and two text watchers for the email and mobile fields. Each watcher
 * stores the new text on the screen (an empty string when the Editable is null), hides that
 * field's error message and then rechecks the next button, so the check reads the value just
 * stored.
 */
package app.movein.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.ClientProfileDetailsScreen

/** ClientProfileDetailsScreen's clicks: 0 the close icon (leave through the close-page dialog), 1 back. */
class ClientProfileClickListener(private val screen: ClientProfileDetailsScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Any kind but 0 pops one screen; the close action ignores the dialog's two arguments
            // and pops to the root.
            0 -> screen.showClosePageDialog { _, _ -> screen.router.popToRoot() }
            else -> screen.router.pop()
        }
    }
}

/** The client's email: kept, its error hidden, the next button rechecked. */
class EmailTextWatcher(private val screen: ClientProfileDetailsScreen) : TextWatcher {
    override fun beforeTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}
    override fun onTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}
    override fun afterTextChanged(e: Editable?) {
        screen.futureEmail = e?.toString() ?: ""
        screen.binding.emailErrorTv.visibility = View.GONE
        ClientProfileDetailsScreen.updateNextButton(screen)
    }
}

/** The client's mobile number, the same way. */
class MobileTextWatcher(private val screen: ClientProfileDetailsScreen) : TextWatcher {
    override fun beforeTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}
    override fun onTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}
    override fun afterTextChanged(e: Editable?) {
        screen.mobile = e?.toString() ?: ""
        screen.binding.mobileErrorTv.visibility = View.GONE
        ClientProfileDetailsScreen.updateNextButton(screen)
    }
}
