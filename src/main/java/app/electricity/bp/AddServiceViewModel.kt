/*
 * Holds the router, API, user-info service and progress overlay that this package's handlers reach
 * through it, and publishes results on Output relays. A submit goes through SubmitBpAction and
 * BpAddServiceResponseHandler. A contact match then chains into checkBpStatus, whose reply
 * CheckBpStatusHandler turns into a congratulation or a move to identity verification. The overlay
 * is acquired before a request and released by whichever handler ends that step, and errors reach
 * showErrorHandler as code strings.
 */
package app.electricity.bp

import com.jakewharton.rxrelay2.PublishRelay
import app.analytics.UiHelpers
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.profile.callbacks.ActionFunction
import app.rx.disposedBy
import app.rx.elements
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.services.api.Bodys.BPAddServiceRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckBpStatusRequest
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.electricity.models.CheckContactResponse
import com.belvavex.clp_revamp.modules.electricity.models.IdentityModel
import com.belvavex.clp_revamp.modules.electricity.models.SubmitServiceResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckContactInfoRequest
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class AddServiceViewModel(
    val router: MainRouter,
    val clpServiceV2: ApiService,
    val userInfoServiceV2: UserInfoService2,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    /**
     * nextBtnAction starts empty and is a var so it can be replaced; its pair type matches what
     * SubmitBpAction takes.
     */
    data class Input(
        var nextBtnAction: Observable<Pair<AddServiceModel, BPAddServiceRequest>> = Observable.empty()
    )

    /**
     * Several aliases read one relay: a value on showErrorHandler also reaches bpErrors,
     * errorMessage and response subscribers, and serviceStatus is also checkResults and
     * hideBindingRemind.
     */
    data class Output(
        val showEmailTrigger: PublishRelay<Any>,
        val congratulationTrigger: PublishRelay<Any>,
        val getContactResponse: PublishRelay<Any>,
        val serviceStatus: PublishRelay<Boolean>,
        val showErrorHandler: PublishRelay<String>,
        val errors: PublishRelay<Any>
    ) {
        // The names the electricity screens and listeners use
        val submitResults get() = congratulationTrigger
        val bpErrors get() = showErrorHandler
        val errorMessage get() = showErrorHandler
        /** true once the contact check sent the user on; the reminder is hidden and the flag reset. */
        val checkResults get() = serviceStatus
        val hideBindingRemind get() = serviceStatus
        val response get() = showErrorHandler
    }


    /**
     * One instance is shared by every handler holding this view model; errors alone comes from
     * newUnitRelay.
     */
    val output = Output(
        UiHelpers.newStringRelay("create(...)"),
        UiHelpers.newStringRelay("create(...)"),
        UiHelpers.newStringRelay("create(...)"),
        UiHelpers.newStringRelay("create(...)"),
        UiHelpers.newStringRelay("create(...)"),
        UiHelpers.newUnitRelay("create(...)")
    )


    val api: ApiService get() = clpServiceV2
    /**
     * A custom getter, so each read wraps clpServiceV2 in a new ElectricityApi.
     */
    val apiService get() = ElectricityApi(clpServiceV2)

    fun checkBpStatus(model: AddServiceModel, request: CheckBpStatusRequest, disposable: CompositeDisposable) =
        checkBpStatus(this, model, request, disposable)

    /** The step of the add-service flow; 0 when it starts over. */
    var currentStep = 0

    /** Steps of the contact check: 1 before the request (overlay held), 2 after it (released). */
    val step: BehaviorSubject<Int> = BehaviorSubject.create()

    /** The contact-info check to send next; getMConnectInitResponse sends it. */
    val mConnectInitRequest: BehaviorSubject<CheckContactInfoRequest> = BehaviorSubject.create()

    init {
        // Runs before step holds a value, so nothing fires until its first emission; 1 acquires,
        // and any other value such as 2 releases.
        step.subscribe { if (it == 1) activityIndicator.acquire() else activityIndicator.release() }
    }

    fun setLoading(loading: Boolean) {
        if (loading) activityIndicator.acquire() else activityIndicator.release()
    }

    /**
     * Checks the contact given against the one on file. Only code 200 passes; another code or a
     * failed call releases the overlay and goes to showErrorHandler as its code.
     */
    fun getMConnectInitResponse(): Observable<CheckContactResponse> =
        mConnectInitRequest.take(1)
            .flatMap { clpServiceV2.checkContactInfo(it) }
            .filter { response ->
                (response.code == 200).also {
                    // take(1) sends one request per subscription, either the latest one held or
                    // the next one set. The filter has a side effect: code 404 releases the
                    // overlay, emits "404" on showErrorHandler and is dropped, so the stream
                    // completes empty.
                    if (!it) {
                        activityIndicator.release()
                        output.showErrorHandler.accept(response.code.toString())
                    }
                }
            }
            .onErrorResumeNext { error: Throwable ->
                activityIndicator.release()
                // The failure is swallowed: subscribers see an empty completion, not onError, and
                // only the code reaches showErrorHandler.
                error.getErrorCode { code: String, _: String? -> output.showErrorHandler.accept(code) }
                Observable.empty<CheckContactResponse>()
            }

    /** The contact matched: the identity documents are asked for next. */
    fun verifyIdentity(model: IdentityModel, disposeBag: CompositeDisposable) {
        router.navigate(MainRoute.ElectricityServiceVerifyId(model))
    }

    /**
     * A new handler is built per call; only code 200 leads anywhere.
     */
    fun onServiceSubmitted(response: SubmitServiceResponse) = SubmitServiceResponseHandler(this).invoke(response)

    companion object {
        fun checkBpStatus(
            viewModel: AddServiceViewModel,
            model: AddServiceModel,
            checkBpStatusRequest: CheckBpStatusRequest,
            disposable: CompositeDisposable
        ) {
            // just(1) only triggers one run. StepActionHandler index 0 releases the overlay and
            // reports any error code before CheckBpStatusHandler sees the value, so that handler
            // never needs to release; the subscription joins the caller's disposable.
            Observable.just(1)
                .flatMap(
                    ActionFunction(
                        21,
                        viewModel,
                        checkBpStatusRequest
                    )
                )
                .doOnNext(StepActionHandler(viewModel, 0)
                )
                .elements()
                .subscribeBy(onNext = CheckBpStatusHandler(viewModel, model, checkBpStatusRequest))
                .disposedBy(disposable)

        }
    }
}
