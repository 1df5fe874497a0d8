/*
 * Pops the current route through the view model's router when a response carries code 200. Any
 * other code is ignored.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.notification.models.UpdatePostalAddressResponse

class UpdateResponseHandler(private val viewModel: UpdatePostalAddressViewModel) : (UpdatePostalAddressResponse) -> Unit {
    override fun invoke(input: UpdatePostalAddressResponse) {
        if (input.code == 200) viewModel.router.navigate(MainRoute.Pop())
    }
}
