/*
 * Releases the activity indicator for every CA list response, and only on code 200 publishes its
 * list, which may be null.
 */
package app.dashboard

import com.belvavex.clp_revamp.modules.discover.models.CaListResponse

class CaListResultHandler(
    private val presenter: SelectAccountInteractor
) : Function1<CaListResponse, Unit> {
    override fun invoke(it: CaListResponse) {
        presenter.activityIndicator.release()
        if (it.code == 200) {
            presenter.output.caList.accept(it.data?.caList)
        }
    }

}
