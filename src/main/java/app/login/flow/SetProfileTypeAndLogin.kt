/*
 * Starts the eligibility-check-and-login request. It first sets the profile type from the second
 * element and acquires the indicator. Each notification then passes through
 * EligibilityResponseHandler and then OnEligibleSuccess.
 */
package app.login.flow

import io.reactivex.rxkotlin.addTo as disposeWith
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.services.api.Bodys.EligibilityCheckAndLoginReq
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class SetProfileTypeAndLogin(

    private val viewModel: ExpressLoginController,
    private val disposables: CompositeDisposable

) : (
    Triple<ProfileModel, String, EligibilityCheckAndLoginReq>
    ) -> Unit {

    override fun invoke(params: Triple<ProfileModel, String, EligibilityCheckAndLoginReq>) {

        val profile = params.first
        val type = params.second
        val payload = params.third

        profile.type = type

        viewModel.activityIndicator.acquire()

        // materialize turns a failure into a notification, so the stream never ends with onError
        // and subscribeBy needs no error callback.
        val eligibilityStep = Observable.just(1)
            .flatMap { viewModel.service.eligibilityCheckAndLogin(payload).materialize() }

        eligibilityStep
            .doOnNext(EligibilityResponseHandler(viewModel))
            .subscribeBy(onNext = OnEligibleSuccess(viewModel))
            .disposeWith(disposables)
    }
}
