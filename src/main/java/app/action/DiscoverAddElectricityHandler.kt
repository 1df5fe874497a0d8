/*
 * Handles the discover add-electricity tap. Logged-in users go straight to AddElectricity, and
 * others go to login landing with the tapped button remembered.
 */
package app.action

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.home.models.MenuButton
import com.belvavex.clp_revamp.modules.home.models.Metadata
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class DiscoverAddElectricityHandler(private val owner: HomePresenter) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        owner.userInfoService.isLoggedIn().takeIf { it }
            ?.let {
                owner.router.navigateTo(MainRoute.AddElectricity())
            }
            ?: run {
                owner.router.navigateTo(MainRoute.LoginLanding())
                // Unlike the other discover handlers here, this one stores the button in
                // discoverButton rather than pendingMenuButton. Its aosId metadata repeats
                // buttonType.
                owner.userInfoService.discoverButton = MenuButton(buttonType = "DISCOVER_ADD_ELECTRICITY_SERVICE", text = LanguageStrings.getString(2131756663), modelType = "InternalButtonModelModel", metadata = Metadata(mapOf("aosId" to "DISCOVER_ADD_ELECTRICITY_SERVICE")))
            }
    }
}
