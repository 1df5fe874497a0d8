/*
 * Supplies one API call for an account id to a flatMap and ignores the Int it is given. The mode,
 * fixed by which constructor was used, picks the call. The auto-pay check is materialized, so its
 * errors arrive as notifications instead of ending the stream, while the account-details call is
 * returned as is.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckAutoPayAppliedReq
import io.reactivex.Observable
import app.rx.subscribeOnIo as asApiObservable

// Mode 0 loads the account details, mode 1 checks whether auto-pay is applied
class PpsRequestSource private constructor(private val mode: Int, private val ca: String, private val viewModel: PpsPaymentViewModel) : (Int) -> Observable<*> {
    /**
     * Argument order alone tells the two constructors apart: (viewModel, ca) gives mode 0 and (ca,
     * viewModel) gives mode 1.
     */
    constructor(viewModel: PpsPaymentViewModel, ca: String) : this(0, ca, viewModel)
    constructor(ca: String, viewModel: PpsPaymentViewModel) : this(1, ca, viewModel)

    override fun invoke(p1: Int): Observable<*> {
        return when (mode) {
            0 -> viewModel.clpServiceV2.getAccountDetailsByCa(ca).asApiObservable()
            else -> viewModel.clpServiceV2.checkAutoPayApplied(
                CheckAutoPayAppliedReq(
                    ca
                )
            ).asApiObservable().materialize()
        }
    }
}
