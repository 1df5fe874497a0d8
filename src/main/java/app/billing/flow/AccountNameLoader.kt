/*
 * Handles an account-details response for a PPS payment: on success it publishes the English name
 * and then submits the PPS details using that name.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.AccountDetailsByCaResponse
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Lambda

class AccountNameLoader(val owner: PpsPaymentViewModel, val accountNumber: String, val disposable: CompositeDisposable) : Lambda<Unit>(1), Function1<AccountDetailsByCaResponse, Unit> {
    override fun invoke(res: AccountDetailsByCaResponse) {
        val name = res.data?.englishName ?: ""
        val code = res.code
        // A null code, any code other than 200, or a missing or empty name drops the response, so
        // nothing is published or submitted.
        if (code != null && code == 200 && name.isNotEmpty()) {
            owner.output.accountName.accept(name)
            owner.submitPpsDetails(accountNumber, name, disposable)
        }
    }
}
