/*
 * Handles a button tap on the landing screen's alert dialog, with the action chosen by the kind
 * fixed at construction; every branch dismisses the screen's iosAlertView, which may be null.
 */
package app.login.callbacks

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen

class AlertDialogActionHandler(private val screen: LoginAndRegisterLandingScreen, private val kind: Int) : (Dialog, View) -> Unit {
    override fun invoke(dialog: Dialog, it: View) {
        when (kind) {
            0 -> {
                screen.iosAlertView?.dismiss()
            }
            else -> {
                // Any kind other than 0 opens the system settings screen before dismissing the
                // alert.
                val intent = Intent(Settings.ACTION_SETTINGS)
                screen.startActivity(intent)
                screen.iosAlertView?.dismiss()
            }
        }
    }
}
