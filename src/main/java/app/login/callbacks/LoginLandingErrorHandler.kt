/*
 * Passes a non-empty error message to the landing screen's handler, then pushes an empty string to
 * the relay; empty messages do nothing.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen

class LoginLandingErrorHandler(
	private val screen: LoginAndRegisterLandingScreen,
) : (String) -> Unit {

	override fun invoke(errorMessage: String) {
		if (errorMessage.isNotEmpty()) {
			screen.screenErrorHandler(errorMessage)
			// clear the handled error
			screen.interactor.errorState.messageRelay.accept("")
		}
	}
}
