/*
 * Runs one resend of the registration OTP for a contact and a contact type. The indicator is
 * signalled with 0 before the request and with 1 after its notification. Each notification then
 * goes to ErrorDispatchHandler in mode 1, and what elements() passes on is emitted on
 * reSendOtpResult on the main thread.
 */
package app.login.flow

import app.rx.applySchedulers
import app.rx.elements
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo as addDisposable
import app.rx.mainThread
import app.dorrinor.ActionConsumer

class ResendOtpFlowAction(
    private val viewModel: ResendOtpViewModel,
    private val disposeBag: CompositeDisposable
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The input must be a Pair; the first value is the contact, the second its type.
        val (contact, contactType) = p1 as Pair<String, String>
        val v = viewModel
        // Each invocation adds one subscription to disposeBag, which lasts until that bag is
        // cleared.
        Observable.just(contact)
            .doOnNext(ActionConsumer(viewModel.activityIndicator, 0))
            .flatMap { v.apiServiceV2.resendRegisterOtp(Bodys.RegisterResendOTPRequest(it, contactType)).applySchedulers().materialize() }
            .doOnNext(ActionConsumer(viewModel.activityIndicator, 1))
            .doOnNext { ErrorDispatchHandler(v, 1).invoke(it) }
            .elements()
            .mainThread()
            .subscribeBy(
                onNext = { v.output.reSendOtpResult.accept(it) }
            ).addDisposable(disposeBag)
        return Unit
    }
}
