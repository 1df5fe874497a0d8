/*
 * Opens the terms screen with the fixed type "tnc_type_consumption"; the Unit input is ignored.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class TncNavigator(
    private val presenter: SavingViewModel
) : (Unit) -> Unit {
    override fun invoke(view: Unit) {
        presenter.router.navigateTo(MainRoute.Tnc("tnc_type_consumption"))
    }
}
