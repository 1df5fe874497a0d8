package app.login.callbacks

import com.belvavex.clp_revamp.modules.login.screens.ForgotIdScreen

/** Shows a forgot-ID error code on the screen, then clears it; empty codes are skipped. */
class ForgotIdErrorAction(private val screen: ForgotIdScreen) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        val message = p1!!
        if (message.isNotEmpty()) {
            screen.screenErrorHandler(message)
            screen.viewModelLazy.value.output.showErrorHandler.accept("")
        }
    }
}
