/*
 * Passes a non-empty error message to the contact input screen's screenErrorHandler and then
 * writes an empty string into the view model's errorMessage output; empty messages are skipped
 * entirely.
 */
package app.electricity.listeners

import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityInputContactScreen

class ContactErrorHandler(private val screen: ElectricityInputContactScreen) : Function1<String, Unit> {
    override fun invoke(message: String) {
        run {
            if (message.length > 0) {
                screen.screenErrorHandler(message)
                screen.viewModel().output.errorMessage.accept("")
            }
        }
    }
}
