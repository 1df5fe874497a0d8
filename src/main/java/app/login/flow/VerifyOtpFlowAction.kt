/*
 * Completes registration with the account model and the code typed on the OTP screen.
 * Observable.just(Unit) starts a single request framed by ActionConsumer signals 0 and 1.
 * Notifications go to ErrorDispatchHandler in mode 0, and surviving elements reach
 * RegisterCompleteHandler on the main thread with the original account model.
 */
package app.login.flow

import app.rx.applySchedulers
import app.rx.elements
import com.belvavex.clp_revamp.modules.services.api.Bodys
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo as addDisposable
import app.rx.mainThread
import app.dorrinor.ActionConsumer

class VerifyOtpFlowAction(
    private val viewModel: ResendOtpViewModel,
    private val disposeBag: CompositeDisposable
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The first value of the pair is the account model, the second the typed code.
        val it = p1 as Pair<RegisterAccountModel, String>
        val v = viewModel
        Observable.just(Unit)
            .doOnNext(ActionConsumer(viewModel.activityIndicator, 0))
            .flatMap { _ ->
                // The code typed on the OTP screen goes as the captcha of the registration.
                val m = it.first
                // The arguments are positional, so their order must match CompleteRegisterRequest:
                // the typed code sits between the email and the password.
                v.apiServiceV2.completeRegistration(
                    Bodys.CompleteRegisterRequest(m.loginName, m.ca, m.mobile, m.email, it.second, m.password, m.customerName, m.eServiceEmail)
                ).applySchedulers().materialize()
            }
            .doOnNext(ActionConsumer(viewModel.activityIndicator, 1))
            .doOnNext { n -> ErrorDispatchHandler(v, 0).invoke(n) }
            .elements()
            .mainThread()
            .subscribeBy(
                onNext = RegisterCompleteHandler(v, it.first)
            ).addDisposable(disposeBag)
        return Unit
    }
}
