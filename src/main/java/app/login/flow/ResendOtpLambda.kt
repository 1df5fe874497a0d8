/*
 * Resends the primary-email OTP. ResendOtpLambda shows the overlay, requests a code of type EMAIL
 * for the given address and hides the overlay on a response or an error. EmailOtpHandler then
 * turns the response into a resend success or an error-code string.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.notification.models.EditPrimaryEmailOtpResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys.EditPrimaryEmailOtpReq
import io.reactivex.rxkotlin.addTo
import app.utils.toHandleError
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class ResendOtpLambda(
    private val viewModel: EmailVerifyViewModel,
    private val disposeBag: CompositeDisposable
) : (String) -> Unit {
    override fun invoke(input: String) {
        val activityIndicator = viewModel.activityIndicator
        // The overlay is released in both doOnError and doOnNext, so it clears whether the request
        // fails or answers.
        Observable.just(input)
            .doOnNext { activityIndicator.acquire() }
            .flatMap {
                viewModel.clpServiceV2.requestPrimaryEmailOtp(EditPrimaryEmailOtpReq(input, "EMAIL"))
            }
            .doOnError { activityIndicator.release() }
            .doOnNext { activityIndicator.release() }
            .toHandleError()
            .subscribeBy(onNext = EmailOtpHandler(viewModel))
            .addTo(disposeBag)
    }
}

class EmailOtpHandler(private val v: EmailVerifyViewModel) :
    (EditPrimaryEmailOtpResponse?) -> Unit {
    override fun invoke(element: EditPrimaryEmailOtpResponse?) {
        when (element?.code) {
            200 -> {
                v.output.reSendOtpResult.accept(Unit)
            }
            else -> {
                // A non-200 code becomes its string: 404 gives "404", and a null response gives an
                // empty string.
                v.output.verifyEmailError.accept((element?.code ?: "").toString())
            }
        }
    }
}
