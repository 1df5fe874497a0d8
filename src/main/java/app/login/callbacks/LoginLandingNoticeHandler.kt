/*
 * Shows or hides a notice in the landing screen's account form, based on a notification item. An
 * enabled item has its content rendered as legacy-mode HTML into the quaternary label, and the
 * extra control becomes visible. A null item, a disabled one, or one whose enable flag is null
 * clears the label and removes the control from layout.
 */
package app.login.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.belvavex.clp_revamp.modules.login.models.LoginLandingNotificationResponse
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import app.ui.binding.AccountFormBinding

class LoginLandingNoticeHandler(private val screen: LoginAndRegisterLandingScreen) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The cast accepts null but throws for an argument of any other type; a null content on an
        // enabled item renders as empty text.
        val notificationResponse =
            p1 as LoginLandingNotificationResponse.Item?
        if (notificationResponse != null && notificationResponse.enable == true) {
            (screen.binding.accountForm as AccountFormBinding).quaternaryLabel.text =
                HtmlCompat.fromHtml(
                    notificationResponse.content ?: "",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            ((screen.binding.accountForm as AccountFormBinding).extraControl as ConstraintLayout).visibility = View.VISIBLE
        }else {
            (screen.binding.accountForm as AccountFormBinding).quaternaryLabel.text = ""
            ((screen.binding.accountForm as AccountFormBinding).extraControl as ConstraintLayout).visibility = View.GONE
        }
    }
}
