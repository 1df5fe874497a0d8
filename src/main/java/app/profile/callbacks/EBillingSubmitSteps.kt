package app.profile.callbacks

import app.profile.BillingEmailViewModel
import com.belvavex.clp_revamp.modules.profile.models.EBillingSubmitEmailModel
import com.belvavex.clp_revamp.modules.profile.models.EBillingSubmitEmailsResponse
import io.reactivex.Notification
import io.reactivex.Observable

/**
 * Submits the summary's emails (ScreenActionLambda kind 10: the request with the CA and up to six
 * emails, materialized). A failed call comes on as a response without code, carrying its message.
 */
class EBillingSubmissionService(private val owner: BillingEmailViewModel, private val kind: Int) :
    (EBillingSubmitEmailModel) -> Observable<EBillingSubmitEmailsResponse> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(model: EBillingSubmitEmailModel): Observable<EBillingSubmitEmailsResponse> =
        (ScreenActionLambda(owner, kind).invoke(model) as Observable<Notification<EBillingSubmitEmailsResponse>>)
            .filter { !it.isOnComplete }
            .map { it.value ?: EBillingSubmitEmailsResponse(null, it.error?.message) }
}

/** A submit that did not succeed shows its message on the view model's errors. */
class EBillingSummaryMapper(private val owner: BillingEmailViewModel) : (EBillingSubmitEmailsResponse) -> Unit {
    override fun invoke(res: EBillingSubmitEmailsResponse) {
        if (res.code != 200) owner.output.errors.accept(res.message ?: "")
    }
}
