/*
 * Pops the current route on each back click it receives from BackActionViewModel.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class PopBackHandler(private val viewModel: BackActionViewModel) : (Unit) -> Unit {

    override fun invoke(input: Unit) {
        viewModel.router.navigateTo(MainRoute.Pop())
    }
}
