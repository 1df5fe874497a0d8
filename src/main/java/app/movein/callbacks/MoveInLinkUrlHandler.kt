package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.MoveInLinkExpiredScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Opens a non-blank URL, returns to the home route and clears the pending URL.
 */
class MoveInLinkUrlHandler(val screen: MoveInLinkExpiredScreen) : (String?) -> Unit {
    override fun invoke(url: String?) {
        if (!url.isNullOrBlank()) {
            screen.openUrl(url)
            screen.router.navigateTo(MainRoute.Home())
            // An empty string clears the pending URL, and blank values are ignored above.
            screen.viewModel.outputs.openUrl.accept("")
        }
    }
}
