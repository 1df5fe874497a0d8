/*
 * Dialog button callback that leaves the biometric terms screen by popping the top route off its
 * router; it ignores both arguments.
 */
package app.profile.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.profile.screen.BiometricTncScreen

class BiometricTncBackAction(
    private val screen: BiometricTncScreen
) : Function2<Dialog, View, Unit> {

    override fun invoke(dialog: Dialog, view: View) {
        screen.router.pop()
    }
}
