/*
 * Declining the biometric alert pushes false into the view model's biometric toggle input and
 * dismisses the screen's alert, if one exists.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.profile.screen.AppSettingsNewScreen

class  AlertNegativeClickAction(
    private val screen: AppSettingsNewScreen,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        screen.viewModel.inputs.biometricToggle.accept(false)
        screen.alertView?.dismiss()
        return Unit
    }
}
