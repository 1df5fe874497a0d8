package movein.flow

import app.billing.flow.BillExtensionViewModel
import app.billing.flow.CaValidationViewModel
import app.billing.flow.ChangeBillDateViewModel
import app.billing.flow.TerminateGroupBillViewModel
import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.billing.models.RequestForBillExtensionModel
import com.belvavex.clp_revamp.modules.profile.models.SubmitEmailModel
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable

/**
 * Request hub of the decompiled callers: kind picks the API call, owner/arg are its view model and input
 * (their order differs per kind, as the callers pass them). The result is the call's Observable, materialized
 * where the callers read notifications.
 */
class LinkCipRequestAction(val kind: Int, val owner: Any?, val arg: Any?) : (Any?) -> Observable<Nothing> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Observable<Nothing> = when (kind) {
        // bill extension: submit the request for the model's CA
        20 -> RxUtils.wrapApi(
            (arg as BillExtensionViewModel).clpServiceV2
                .submitExtensionDate(Bodys.ExtensionDateSubmitReq((owner as RequestForBillExtensionModel).caNumber)),
        ).materialize()
        // bill extension: the date the bill can be extended to
        21 -> RxUtils.wrapApi((owner as BillExtensionViewModel).clpServiceV2.getExtensionDate(arg as String)).materialize()
        // self-selected bill date: the account's current billing date
        22 -> RxUtils.wrapApi((owner as ChangeBillDateViewModel).clpServiceV2.getBillingDate(arg as String)).materialize()
        // group bill application: check one of its e-bill emails
        19 -> RxUtils.wrapApi((arg as CaValidationViewModel).clpServiceV2.checkEBillEmail(Bodys.CheckEmailReq((owner as SubmitEmailModel).email)))
        // group bill termination
        23 -> RxUtils.wrapApi((owner as TerminateGroupBillViewModel).clpServiceV2.terminateGroupBill(arg as Bodys.GroupBillTerminationReq)).materialize()
        // confirm address (move in): validate the premise of the application's address, as a notification
        0 -> RxUtils.wrapApi((owner as MoveInPresenter).clpService.validatePremise(Bodys.ValidatePremiseReqBody(arg as String))).materialize()
        else -> throw IllegalArgumentException("LinkCipRequestAction kind $kind")
    } as Observable<Nothing>
}
