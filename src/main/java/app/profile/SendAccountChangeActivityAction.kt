package app.profile

import okhttp3.ResponseBody as ResponseBodyWrapper
import io.reactivex.Observable
import com.belvavex.clp_revamp.modules.login.models.CrmActivityRequestModel

/**
 * Used in doOnNext after setCaccount, so it runs once per response with the landline captured when
 * it was created.
 */
class SendAccountChangeActivityAction(private val viewModel: ConfirmEmailPresenter, private val landlineNumber: String) :
    (ResponseBodyWrapper) -> Unit {
    override fun invoke(it: ResponseBodyWrapper) {
        // No account or business partner number is available for this request
        val agreementNumber: String? = null
        val bpNumber: String? = null
        viewModel.apiService.postCrmActivity(
            CrmActivityRequestModel.Builder()
                .textLine1(
                    "X432: Change of account information" +
                            " |CA#: $agreementNumber" +
                            " |Landline: $landlineNumber"
                )
                .bpNumber(bpNumber.toString())
                .code("X432")
                .businessAgreementNo(agreementNumber.toString())
                .build()
        ).handleApiErrors()
            .subscribe()
    }
}

// The activity record is sent and forgotten: a failed post is dropped.
private fun <T : Any> Observable<T>.handleApiErrors(): Observable<T> = onErrorResumeNext(Observable.empty())
