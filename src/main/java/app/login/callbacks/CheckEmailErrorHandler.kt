/*
 * Passes a non-empty error message from the forgot-ID flow to the check-email screen, then resets
 * the shared error relay to an empty string.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.modules.login.screens.CheckEmailScreen

class CheckEmailErrorHandler(private val screen: CheckEmailScreen) : (String) -> Unit {
    override fun invoke(error: String) {
        // An empty message does nothing.
        if (error.length > 0) {
            screen.screenErrorHandler(error)
            // clear the shown error
            screen.forgotIdFlowViewModel().forgotIdViewModel.output.showErrorHandler.accept("")
        }
    }
}
