/*
 * Reacts to the verify-identity result relay: a non-null, non-empty status is handed to the
 * screen, and then the relay is set back to an empty string.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.MoveInAlreadyVerifyIdScreen
import kotlin.jvm.internal.Lambda

class MoveInVerifyIdResultHandler(
    val screen: MoveInAlreadyVerifyIdScreen,
) : Lambda<Unit>(1), (String?) -> Unit {

    override fun invoke(verifyIdentityStatus: String?) {
        verifyIdentityStatus?.let { status ->
            if (status.isNotEmpty()) {
                // The empty string pushed afterwards is itself skipped by the emptiness check, so
                // it never reaches the screen.
                screen.handleVerifyIdentityStatus(status)

                // Reset the status relay
                screen.getViewModel().output.verifyIdResult.accept("")
            }
        }
    }
}
