package app.movein.callbacks

import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.movein.screens.MoveInLandingScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/** The link in the landing's tips opens the move-in relevant matters page. */
class MoveInLandingLinkListener(private val screen: MoveInLandingScreen, private val kind: Int) : ClpProjectNoTextView.HyperLinkClick {
    override fun linkCall(link: String) {
        screen.router.navigateTo(MainRoute.Webview("https://www.utility.example/services/{language}/move-in/relevant-matters", true))
    }
}
