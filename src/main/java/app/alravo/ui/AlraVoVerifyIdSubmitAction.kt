package app.alravo.ui

import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoVerifyIdScreen

/**
 * Submits a non-empty identity value, then pushes an empty string to the events relay.
 */
class AlraVoVerifyIdSubmitAction(
    private val screen: AlraVoVerifyIdScreen
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val it = p1 as String?
        // Null or empty input is ignored: nothing is submitted and the relay is not touched.
        if (!it.isNullOrEmpty()) {
            screen.submitIdentity(it)
            // The relay is reset only after a successful submit call has been made.
            screen.viewModel.events.relay.accept("")
        }
    }
}
