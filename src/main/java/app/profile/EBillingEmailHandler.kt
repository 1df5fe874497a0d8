/*
 * Supplies the e-billing e-mail screen with API streams chosen by mode. Mode 0 checks one e-mail
 * model and re-emits it. Mode 1 fetches e-billing e-mails for the given string, and any other mode
 * loads user info in materialized form.
 */
package app.profile

import app.rx.applySchedulers
import app.dorrinor.ActionConsumer
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailModel
import io.reactivex.Observable
import com.belvavex.clp_revamp.modules.profile.models.EBillingCheckEmailResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckEmailReq

class EBillingEmailHandler (
    private val viewModel: BillingEmailViewModel2,
    private val mode: Int,
    ): (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
       return when (mode) {
           0 -> {
               val model = p1 as EBillingEmailModel
               // ActionConsumer with 0 runs before the check, and with 1 after it on success or
               // error. ResponseErrorMapper then turns the error into a response, so the stream
               // does not fail at this point.
               Observable
                   .just(model)
                   .doOnNext(ActionConsumer(viewModel.activityIndicator, 0))
                   .flatMap {
                       viewModel.apiServiceV2.checkEBillEmail(CheckEmailReq(it.email)).applySchedulers()
                   }
                   .doOnNext(ActionConsumer(viewModel.activityIndicator, 1))
                   .doOnError(ActionConsumer(viewModel.activityIndicator, 1))
                   .onErrorReturn { ResponseErrorMapper.checkEmailError(it) as EBillingCheckEmailResponse }
                   .flatMap {
                       // The check response is discarded, and downstream receives the original
                       // model in its place, whether the check passed or was mapped from an error.
                       Observable.just(model)
                   }
           }
           1 -> viewModel.apiServiceV2.getEBillingEmails(p1 as String).applySchedulers()
           else -> viewModel.apiServiceV2.getUserInfo().applySchedulers().materialize()
       }
    }
}
