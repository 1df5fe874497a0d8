/*
 * Releases the account picker's activity indicator whenever a CA list response arrives, whatever
 * its code.
 */
package app.dashboard

import com.belvavex.clp_revamp.modules.discover.models.CaListResponse

class CaListLoadingHandler(
    private val presenter: SelectAccountInteractor
) : Function1<CaListResponse, Unit> {
    override fun invoke(it: CaListResponse) {
        presenter.activityIndicator.release()
    }

}
