/*
 * Handles a click on ActiveAccountRequiredScreen by the kind fixed at construction. Kind 0
 * navigates to MainRoute.Home(0), kind 1 pops the router, and any other kind starts a move-in
 * through either the EV link handler or the move-in route.
 */
package app.alravo.ui

import android.view.View
import app.account.link.DiscoverMenuViewModel
import com.belvavex.clp_revamp.modules.alravo.screens.ActiveAccountRequiredScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Click handler for the buttons of ActiveAccountRequiredScreen, selected by [kind].
 */
class ActiveAccountClickListener(
    private val screen: ActiveAccountRequiredScreen,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                screen.router.navigate(MainRoute.Home(0))
            }
            1 -> {
                screen.router.pop()
            }
            else -> {
                // Only the exact subtype MOVE_FLOW_TERMINATE_EV takes the EV path, and the cast
                // below throws if the screen's view model is not a DiscoverMenuViewModel.
                if (screen.moveFlow.moveFlowSubType == "MOVE_FLOW_TERMINATE_EV") {
                    val viewModel = screen.viewModel.value as DiscoverMenuViewModel
                    val disposeBag = screen.disposeBag
                    viewModel.handleEvLink("EV_MOVE_IN", disposeBag)
                } else {
                    screen.router.navigate(MainRoute.MoveIn())
                }
            }
        }
    }
}
