/*
 * Starts verification of a changed email or mobile number, picking one of four reactive chains by
 * contact type and by the screen the flow came from. Each chain emits once, runs a loading-state
 * step, flat-maps into a request lambda, runs a second loading-state step and a result step, then
 * hands off to a final subscriber. The triple carries the profile, a code passed on as tac, and
 * the source screen name; every subscription is added to the given disposeBag.
 */
package app.profile

import movein.flow.ActionLambda
import app.movein.ui.MultiStepLambda
import app.rx.disposedBy
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlin.Triple
import kotlin.Unit

class VerifyContactHandler(val owner: PostLoginViewModel, val disposeBag: CompositeDisposable): Function1<Triple<ProfileModel, String, String>, Unit> {
    override fun invoke(it: Triple<ProfileModel, String, String>) {
        val isFlowFromSetUpProfile = it.third == "SetUpProfileScreen"
        val isFlowFromLogin = it.third == "LoginEnterMobileOrEmailScreen"
        // Any other type, including null, takes the mobile branch.
        val isVerifyingEmail = it.first.type == "PROFILE_EMAIL" || it.first.type == "email"
        if (isVerifyingEmail) {
            // Read before the flow check, but used only by the profile-edit email chain.
            val oldEmail = owner.userInfoServiceV2.currentEmail
            if(isFlowFromSetUpProfile || isFlowFromLogin) {
                val tac = it.second
                // A null email is sent as an empty string.
                val newEmail = it.first.email ?: ""
                // Login and setup flows share VerifyUpdateLambda, whose last argument is 0 here
                // and 1 for mobile; isFlowFromLogin goes to both it and the final handler.
                Observable.just(Unit)
                        .doOnNext(LoadingStateHandler(owner, 2))
                        .flatMap(VerifyUpdateLambda(owner, tac, newEmail, isFlowFromLogin, 0))
                        .doOnNext(LoadingStateHandler(owner, 3))
                        .doOnNext(EmailLoginOtpLambda(owner))
                        .subscribeBy(onNext = LoginVerifyHandler(owner,
                                disposeBag,
                                isFlowFromLogin)).disposedBy(disposeBag)
            } else {
                val tac = it.second
                val newEmail = it.first.email ?: ""
                Observable.just(Unit)
                    .doOnNext(LoadingStateHandler(owner, 0))
                    .flatMap(MultiStepLambda(owner, tac, newEmail, oldEmail, 3))
                    .doOnNext(LoadingStateHandler(owner, 1))
                    .doOnNext(EmailOtpVerifyLambda(owner)).subscribeBy(onNext = (EmailOtpSuccessLambda(owner))).disposedBy(disposeBag)

            }

        } else {
            if(isFlowFromSetUpProfile || isFlowFromLogin) {
                val tac = it.second
                // The country code and number are joined with no separator and nulls dropped; e.g.
                // a null code and mobile "91234567" give "91234567".
                val newMobile = (it.first.countryCode ?: "") + (it.first.mobile ?: "")
                Observable.just(1)
                        .doOnNext(LoadingStateHandler(owner, 6))
                        .flatMap(VerifyUpdateLambda(owner, tac, newMobile, isFlowFromLogin, 1))
                        .doOnNext(LoadingStateHandler(owner, 7))
                        .doOnNext(MobileLoginOtpLambda(owner))
                        .subscribeBy(onNext = LoginSuccessHandler(owner,
                                disposeBag,
                                isFlowFromLogin)).disposedBy(disposeBag)
            } else {
                val tac = it.second
                val newMobile = (it.first.countryCode ?: "") + (it.first.mobile ?: "")
                // Outside login and setup, the mobile chain uses ActionLambda with mode 9 and ends
                // at PopToPersonalHandler.
                Observable.just(1)
                    .doOnNext(LoadingStateHandler(owner, 4))
                    .flatMap(ActionLambda(owner, tac, newMobile, 9))
                    .doOnNext(LoadingStateHandler(owner, 5))
                    .doOnNext(ItemHandler(owner)).subscribeBy(onNext = (PopToPersonalHandler(
                        owner
                    ))).disposedBy(disposeBag)
            }
        }
    }
}
