/*
 * Receives error messages for the forgot-password screen, shows non-empty ones and then clears the
 * view model's error output.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.modules.login.screens.ForgotPwdScreen

class ForgotPwdErrorHandler(private val screen: ForgotPwdScreen) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        // A null message throws NullPointerException here.
        val message = p1!!
        if (message.isNotEmpty()) {
            screen.screenErrorHandler(message)
            // Pushing an empty string clears the output, and the isNotEmpty check above keeps that
            // empty value from being shown.
            screen.viewModelLazy.value.output.showErrorHandler.accept("")
        }
    }
}
