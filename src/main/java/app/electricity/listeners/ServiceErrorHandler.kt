/*
 * Passes a non-empty error message to the service screen's screenErrorHandler and then writes an
 * empty string into the view model's errorMessage output; empty messages are skipped.
 */
package app.electricity.listeners

import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen

class ServiceErrorHandler(private val screen: ElectricityServiceScreen
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        run {
            if (message.length > 0) {
                screen.screenErrorHandler(message)
                screen.viewModel().output.errorMessage.accept("")
            }
        }
    }
}
