/*
 * Retry button callback for the third-party authentication screen; it feeds the refresh relay back
 * into itself, so every subscriber to refresh runs again.
 */
package app.profile.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.profile.screen.ThirdPartyAuthenticationScreen

class ThirdPartyAuthRetryHandler(
    private val screen: ThirdPartyAuthenticationScreen
) : Function2<Dialog, View, Unit> {

    override fun invoke(dialog: Dialog, view: View) {
        val output = screen.viewModel.output
        // Re-emit the relay's current value
        output.refresh.accept(output.refresh.a.get())
    }
}
