/*
 * Unpacks an agreement number, entrance type and mobile OTP triple and passes them, with the
 * shared disposable, to the view model's routing by entrance type.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import io.reactivex.disposables.CompositeDisposable

class SubmitBillingEntranceAction(
    private val owner: EbillingViewModel,
    private val disposable: CompositeDisposable
) : (Triple<String, EBillingEntranceType, String>) -> Unit {
    override fun invoke(triple: Triple<String, EBillingEntranceType, String>) {
        val (agreementNumber, type, mobileOtp) = triple
        owner.routeByEntranceType(agreementNumber, type, disposable, mobileOtp)
    }
}
