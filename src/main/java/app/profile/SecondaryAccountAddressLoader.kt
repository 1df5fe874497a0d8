/*
 * Loads the address details for one secondary contract account and pairs them with that account
 * for LoadSecondaryContractsAction.
 */
package app.profile

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.account.models.AddressDetailApiModel
import com.belvavex.clp_revamp.modules.billing.models.SecondaryContractAccountResult
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable

class SecondaryAccountAddressLoader(private val viewModel: AccountManageViewModel) : ((SecondaryContractAccountResult)-> Observable<*>) {
    override fun invoke(secondaryAccount: SecondaryContractAccountResult): Observable<*> {
        // if it's not null and contract is not authorized
        val addressDetails: Observable<*>
        // For example, isAuth false with an account number skips the network and uses a new
        // AddressDetailApiModel instance. isAuth true, or a null account number, calls
        // getAddressDetails.
        if(!secondaryAccount.isAuth && secondaryAccount.secondaryContractAccount!= null){
            addressDetails = Observable.just(AddressDetailApiModel.newInstance())
        }
        else{
            addressDetails = RxUtils.apiCall(
                viewModel.apiService.getAddressDetails(Bodys.CaBody(secondaryAccount.secondaryContractAccount))
            )
        }
        return RxUtils.zipTwo(addressDetails, Observable.just(secondaryAccount))
    }
}
