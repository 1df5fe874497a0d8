/*
 * Ignores its trigger value and, on each call, navigates to the MelveNor list route, always with
 * the PostLogin category.
 */
package app.action

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import melvenor.MelveNorCategory

internal class NavigateMelveNorListFunction(private val presenter: HomePresenter) : (Unit) -> Unit {
    override fun invoke(triggerValue: Unit) {
        presenter.router.let { it.navigateTo(MainRoute.MelveNorList(MelveNorCategory.PostLogin)) }
    }
}
