/*
 * Ignores its Unit input and routes the home presenter to the MelveNor list for the PostLogin
 * category.
 */
package app.action

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import melvenor.MelveNorCategory

class MelveNorListNavigator(var viewModel: HomePresenter) : (Unit) -> Unit {
    public override operator fun invoke(it: Unit) {
        viewModel!!.router!!.navigateTo(MainRoute.MelveNorList(MelveNorCategory.PostLogin))
    }
}
