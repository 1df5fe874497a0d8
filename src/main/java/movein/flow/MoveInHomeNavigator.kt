/*
 * Replaces the stored link-check data with a fresh empty model, then routes to the home screen;
 * the Unit argument only triggers it.
 */
package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.movein.models.MoveInLinkCheckData
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class MoveInHomeNavigator(
    private val flow: MoveInViewModel,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        flow.userInfoServiceV2.moveInLinkCheckData = MoveInLinkCheckData()
        flow.router.navigateTo(MainRoute.Home())
    }
}
