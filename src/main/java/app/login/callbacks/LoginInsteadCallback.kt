/*
 * Result callback for the login-instead screen, with its behaviour fixed by clickAction. With 0,
 * the value is shown as an error message. With any other value, it is stored in shared state as a
 * LabelsModel and bound to the screen.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.modules.login.models.LabelsModel
import com.belvavex.clp_revamp.modules.login.screens.LoginInsteadScreen

class LoginInsteadCallback(private val screen: LoginInsteadScreen, private val clickAction: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (clickAction) {
            // Both casts throw ClassCastException if the value has a different type.
            0 -> screen.screenErrorHandler(p1 as String)
            else -> {
                val model = p1 as LabelsModel
                screen.sharedState.labelsModel = model
                screen.bindLabels(model)
            }
        }
    }
}
