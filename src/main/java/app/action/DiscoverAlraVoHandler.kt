/*
 * Routes a discover home-move tap: logged-in users open AlraVo, and others go to login landing
 * while the button is saved as pendingMenuButton.
 */
package app.action

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.home.models.MenuButton
import com.belvavex.clp_revamp.modules.home.models.Metadata
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class DiscoverAlraVoHandler(private val owner: HomePresenter) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        owner.userInfoService.isLoggedIn().takeIf { it }
            ?.let {
                owner.router.navigateTo(MainRoute.AlraVo())
            }
            ?: run {
                owner.router.navigateTo(MainRoute.LoginLanding())
                // The saved button carries the DISCOVER_HOME_MOVE type, repeated as aosId
                // metadata, and its text is read from LanguageStrings at save time.
                owner.userInfoService.pendingMenuButton = MenuButton(buttonType = "DISCOVER_HOME_MOVE", text = LanguageStrings.getString(2131758135), modelType = "InternalButtonModelModel", metadata = Metadata(mapOf("aosId" to "DISCOVER_HOME_MOVE")))
            }
    }
}
