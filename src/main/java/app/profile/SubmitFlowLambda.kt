package app.profile

import api.ApiService
import app.billing.flow.CallbackAction
import com.belvavex.clp_revamp.modules.login.models.GetRSAKeyResponse
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import movein.flow.ActionLambda

/**
 * Takes a Triple of (old password, new password, valid flag) and, only when the flag is true, fetches
 * the change-password RSA key and submits both passwords encrypted with it. The subscription is owned
 * by disposables.
 */
class SubmitFlowLambda(
    private val owner: ResetPasswordViewModel,
    private val disposables: CompositeDisposable
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val t = p1 as Triple<*, *, *>
        if (t.third as Boolean) {
            Observable.just(Unit)
                .doOnNext { StepHandler(owner, 0).invoke(it) }
                .flatMap { StepHandler(owner, 1).invoke(it) as Observable<GetRSAKeyResponse> }
                .flatMap { ActionLambda(t.first as String, t.second as String, owner, 8).invoke(it) as Observable<Notification<*>> }
                .doFinally(CallbackAction(owner, 3))
                .doOnNext { ChangePasswordResultHandler(owner).invoke(it) }
                .subscribe { ChangePasswordSuccessHandler(owner).invoke(it) }
                .addTo(disposables)
        }
    }
}

// StepHandler reads the key request in property form.
val ApiService.changePwdRsaKey: Observable<GetRSAKeyResponse> get() = getChangePwdRsaKey()
