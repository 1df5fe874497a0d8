/*
 * Drives the primary-email edit screen: handler objects turn raw view events into view-model
 * calls, and results leave through the relays in output. Each text change goes through checkEmail,
 * which publishes EMPTY, SUCCESS or FAILED. An update click goes through requestOtp, which holds
 * the progress overlay while the request runs and then publishes either the email, on code 200, or
 * an error text. The back handler pops the router. requestOtp needs a CompositeDisposable from the
 * caller, and disposing it ends any request still running.
 */
package app.notification

import api.ApiService
import app.dorrinor.ViewModelDispatcher
import app.navigation.MainRouter
import app.rx.RxUtils
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailCheckStatus
import com.belvavex.clp_revamp.modules.services.api.Bodys.EditPrimaryEmailOtpReq
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * EditPrimaryEmailScreen: checks the typed email and requests the OTP for it
 * (requestPrimaryEmailOtp, channel EMAIL); a sent OTP leads on to its verification.
 */
class EditPrimaryEmailViewModel(
    val router: MainRouter,
    val apiService: ApiService,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    /**
     * Every stream defaults to Observable.empty(), so a stream left unset completes at once and
     * triggers nothing.
     */
    class Input {
        var backClicks: Observable<Unit> = Observable.empty()
        var emailChanges: Observable<Any> = Observable.empty()
        var updateClicks: Observable<Any> = Observable.empty()
    }

    /** replayClicks: the typed email's check status; replayState: an error code; replayEffect: the email an OTP went to. */
    class Output(
        val replayClicks: BehaviorRelay<EBillingEmailCheckStatus> = BehaviorRelay.createDefault(EBillingEmailCheckStatus.EMPTY),
        val replayState: PublishRelay<String> = PublishRelay.create(),
        val replayEffect: PublishRelay<String> = PublishRelay.create()
    )

    /**
     * replayClicks is a BehaviorRelay starting at EMPTY, so a subscriber that arrives late still
     * gets the latest check status at once.
     */
    val output = Output()

    fun checkEmail(email: String) {
        output.replayClicks.accept(
            when {
                // Checked before isEmail, so "" gives EMPTY whatever isEmail would return, while a
                // string of spaces is not empty and goes on to isEmail.
                email.isEmpty() -> EBillingEmailCheckStatus.EMPTY
                isEmail(email) -> EBillingEmailCheckStatus.SUCCESS
                else -> EBillingEmailCheckStatus.FAILED
            }
        )
    }

    /**
     * The subscription goes into bag, so disposing bag cancels the request, and doFinally still
     * releases the overlay.
     */
    fun requestOtp(email: String, bag: CompositeDisposable) {
        // doOnSubscribe acquires and doFinally releases, which keeps the overlay paired on
        // success, error or disposal. A non-200 code goes to replayState as text, for example 500
        // becomes "500". A null code, or a throwable with no message, sends an empty string.
        RxUtils.applySchedulers(apiService.requestPrimaryEmailOtp(EditPrimaryEmailOtpReq(email, "EMAIL")))
            .doOnSubscribe { activityIndicator.acquire() }
            .doFinally { activityIndicator.release() }
            .subscribeBy(onNext = { response ->
                if (response.code == 200) output.replayEffect.accept(email)
                else output.replayState.accept(response.code?.toString() ?: "")
            }, onError = { output.replayState.accept(it.message ?: "") })
            .let { bag.add(it) }
    }
}

/**
 * Ignores the event value and only pops the router.
 */
class BackClickHandler(private val viewModel: EditPrimaryEmailViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.router.pop()
    }
}

class EmailChangeHandler(private val viewModel: EditPrimaryEmailViewModel) : (Any) -> Unit {
    /**
     * Uses the event's toString, so any emitted value, such as a CharSequence, is checked as plain
     * text.
     */
    override fun invoke(email: Any) = viewModel.checkEmail(email.toString())
}

class PrimaryEmailUpdateClickHandler(
    private val viewModel: EditPrimaryEmailViewModel,
    private val bag: CompositeDisposable
) : (Any) -> Unit {
    /**
     * Each click starts its own OTP request, and all of them are tracked by the same bag.
     */
    override fun invoke(email: Any) = viewModel.requestOtp(email.toString(), bag)
}
