package app.action

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.home.models.MenuButton
import com.belvavex.clp_revamp.modules.home.models.Metadata
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class DiscoverMoveInHandler(private val owner: HomePresenter) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        // Logged-in users go straight to move-in. Anyone else gets the pre-login move-in page
        // instead of login landing.
        owner.userInfoService.isLoggedIn().takeIf { it }
            ?.let {
                owner.router.navigateTo(MainRoute.MoveIn())
            }
            ?: run {
                owner.router.navigateTo(MainRoute.PreLoginMoveIn())
                // Keeps the tapped button for the log-in the move-in asks for: Home opens it once
                // logged in. The aosId metadata repeats buttonType.
                owner.userInfoService.pendingMenuButton = MenuButton(buttonType = "DISCOVER_MOVE_IN", text = LanguageStrings.getString(2131755082), modelType = "InternalButtonModelModel", metadata = Metadata(mapOf("aosId" to "DISCOVER_MOVE_IN")))
            }
    }
}
