/*
 * Loads the user's secondary contract accounts, then loads address details for each one, and
 * returns the results as materialized notifications so that errors arrive as items.
 */
package app.profile

import app.profile.callbacks.ScreenActionLambda
import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import com.belvavex.clp_revamp.modules.billing.models.SecondaryContractAccountResult

class LoadSecondaryContractsAction (private val viewModel: AccountManageViewModel) : ((Unit)-> Observable<*>) {
    override fun invoke(unit: Unit): Observable<*> {
        // A failed list request becomes an empty list, so fromIterable emits nothing and no
        // address lookup starts. flatMap merges the per-contract results, so they can arrive in a
        // different order from the list.
        val contracts = viewModel.apiService
                .getSecondaryContractAccounts(Bodys.CaBody(""))
                .map { ResponseErrorMapper.contractResults(it) as List<SecondaryContractAccountResult> }
                .onErrorReturnItem(emptyList())
                // if success load each contract detail
                .flatMap { Observable.fromIterable(it) }
                //flat map with details
                .flatMap { SecondaryAccountAddressLoader(viewModel)(it) as Observable<Any> }
        // materialize
        return RxUtils.apiCall(contracts)
            .materialize()
    }
}
