package app.login.flow

import app.home.callbacks.MultiActionLambda
import io.reactivex.rxkotlin.addTo
import app.utils.toHandleError
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class ResendOtpLambda(
    private val viewModel: EmailVerifyViewModel,
    private val disposeBag: CompositeDisposable
) : (String) -> Unit {
    /**
     * The overlay starts before the request and stops on either a response or an error, so it
     * never stays up after a failed call.
     */
    override fun invoke(input: String) {
        val activityIndicator = viewModel.activityIndicator
        Observable.just(input)
            .doOnNext { activityIndicator.startAnimating() }
            .flatMap {
                viewModel.clpServiceV2.resendEmailOtp(input)
            }
            .doOnError { activityIndicator.stopAnimating() }
            .doOnNext { activityIndicator.stopAnimating() }
            .toHandleError()
            .subscribeBy(onNext = EmailOtpHandler(viewModel))
            .addTo(disposeBag)
    }
}

/**
 * A null element or any code other than 200 emits verifyEmailError. Only 200 emits
 * reSendOtpResult.
 */
class EmailOtpHandler(private val v: EmailVerifyViewModel) :
    (MultiActionLambda<String?, Boolean?, Boolean?>?) -> Unit {
    override fun invoke(element: MultiActionLambda<String?, Boolean?, Boolean?>?) {
        when (element?.code) {
            200 -> {
                v.output.reSendOtpResult.accept(Unit)
            }
            else -> {
                v.output.verifyEmailError.accept(Unit)
            }
        }
    }
}
