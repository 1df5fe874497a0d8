/*
 * Passes a non-empty message to the screen's error handler, then pushes an empty string into the
 * view model's showErrorHandler output.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.modules.login.screens.CheckEmailScreen

// Shows a non-empty error message and then clears it
class ForgotPwdEmailErrorHandler(private val screen: CheckEmailScreen) : (String) -> Unit {
    override fun invoke(errorMessage: String) {
        // Empty messages are ignored, so the empty value pushed below never reaches
        // screenErrorHandler through this handler.
        if (errorMessage.isNotEmpty()) {
            screen.screenErrorHandler(errorMessage)
            screen.forgotIdFlowViewModel().forgotPwdEmailVerifyViewModel.output.showErrorHandler.accept("")
        }
    }
}
