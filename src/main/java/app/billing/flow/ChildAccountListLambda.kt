/*
 * Wraps searchChildAccounts as a one-argument function, forwarding each search request with the
 * CompositeDisposable fixed at construction.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.services.api.Bodys.SearchChildAccountListReq
import io.reactivex.disposables.CompositeDisposable

internal class ChildAccountListLambda(
    private val owner: ChildAccountSearchViewModel,
    private val disposables: CompositeDisposable,
) : (SearchChildAccountListReq) -> Unit {
    override fun invoke(req: SearchChildAccountListReq) {
        owner.searchChildAccounts(req, disposables)
    }
}
