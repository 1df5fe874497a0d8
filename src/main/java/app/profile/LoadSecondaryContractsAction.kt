package app.profile

import app.profile.callbacks.ScreenActionLambda
import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable

class LoadSecondaryContractsAction (private val viewModel: AccountManageViewModel) : ((Unit)-> Observable<*>) {
    override fun invoke(unit: Unit): Observable<*> {
        val contracts = viewModel.apiService
                .getSecondaryContractAccounts(Bodys.CaBody(""))
                .map(ResponseErrorMapper.getContractResults())
                .onErrorReturnItem(emptyList())
                // if success load each contract detail
                .flatMap(ScreenActionLambda { viewModel.switchScreen(it) })
                //flat map with details
                .flatMap(SecondaryAccountAddressLoader(viewModel))
        // materialize
        return RxUtils.apiCall(contracts)
            .materialize()
    }
}
