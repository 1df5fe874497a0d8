/*
 * Accepting the biometric alert pushes false into the biometric toggle input, opens the system
 * Settings screen through a plain `Settings.ACTION_SETTINGS` intent, and then dismisses the alert.
 */
package app.profile.callbacks

import android.content.Intent
import android.provider.Settings
import com.belvavex.clp_revamp.modules.profile.screen.AppSettingsNewScreen

class AlertPositiveClickAction(
    private val screen: AppSettingsNewScreen,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        screen.viewModel.inputs.biometricToggle.accept(false)
        screen.startActivity(Intent(Settings.ACTION_SETTINGS))
        screen.alertView?.dismiss()
        return Unit
    }
}
