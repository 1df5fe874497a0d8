/*
 * Reloads accounts for the contract account held in the presenter's downloadQRCode relay, doing
 * nothing when that relay holds no model or the model's ca is null.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import io.reactivex.disposables.CompositeDisposable

class CaLoadHandler(val owner: BillingAccountPresenter, val disposeBag: CompositeDisposable) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        val accountModel: BillingAccountModel? = owner.output.downloadQRCode.value as BillingAccountModel?
        if (accountModel != null) {
            val ca: String? = accountModel.ca
            if (!(ca == null)) {
                // The load subscription goes into the disposeBag given at construction, so
                // disposing that bag also ends the load.
                owner.loadAccounts(ca, disposeBag)
            }
        }
    }
}
