package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Children of ProfileLogoutButtonView: the log-out button and the privacy and disclaimer links. */
class LogoutButtonBinding(
    private val rootView: View,
    val disclaimerLabel: TextView,
    val logoutButton: TextView,
    val privacyLabel: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
