/*
 * Ignores its input and routes to the terms screen, passing the consumption terms type key.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class ConsumptionHistoryTncNavigator(private val viewModel: ConsumptionHistoryViewModel) : (Unit) -> Unit {

    override operator fun invoke(ignored: Unit) {
        this.viewModel.router.navigate(MainRoute.Tnc("tnc_type_consumption"))
    }
}
