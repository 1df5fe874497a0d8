/*
 * Pops the current route through the view model's shared router on every back-click emission.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class NavigateBackAction(private val viewModel: UpdatePostalAddressViewModel) : (Unit) -> Unit {
    override fun invoke(input: Unit) {
        viewModel.router.navigate(MainRoute.Pop())
    }
}
