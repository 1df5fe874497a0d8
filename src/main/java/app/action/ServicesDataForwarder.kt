/*
 * Forwards non-empty service data to the serviceUpdates output as a mutable list. Empty data emits
 * nothing at all.
 */
package app.action

import com.belvavex.clp_revamp.modules.home.models.MyServicesCaResponse

class ServicesDataForwarder(
    private val presenter: MyServicesViewModel
) : (MyServicesCaResponse) -> Unit {

    override fun invoke(response: MyServicesCaResponse) {
        if (response.data.isNotEmpty()) {
            presenter.output.serviceUpdates.accept(response.data.toMutableList())
        }
    }
}
