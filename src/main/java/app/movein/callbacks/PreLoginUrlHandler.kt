/*
 * Callback for PreLoginMoveInLandingScreen that opens a non-empty URL through the screen and then
 * resets the view model's URL relay to an empty string, which this callback skips.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.PreLoginMoveInLandingScreen
import movein.flow.ExternalBrowserViewModel

internal class PreLoginUrlHandler(private val screen: PreLoginMoveInLandingScreen) : (String) -> Unit {

    override fun invoke(url: String) {
        if (url.isNotEmpty()) {
            screen.openUrl(url)
            (screen.viewModel as ExternalBrowserViewModel).output.urlRelay.accept("")
        }
    }
}
