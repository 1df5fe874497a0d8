package app.electricity.bp

import M6.c_2
import M6.e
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
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * View model for adding a BP service. The handlers in this package read its router, services,
 * progress overlay and output relays directly.
 */
class AddServiceViewModel(
    val router: MainRouter,
    val clpServiceV2: ApiService,
    val userInfoServiceV2: UserInfoService2,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    data class Input(
        var nextBtnAction: Observable<Pair<AddServiceModel, BPAddServiceRequest>> = Observable.empty()
    )

    data class Output(
        val showEmailTrigger: c_2<Any>,
        val congratulationTrigger: c_2<Any>,
        val getContactResponse: c_2<Any>,
        val serviceStatus: c_2<Any>,
        val showErrorHandler: c_2<Any>,
        val errors: e<Any>
    )


    /**
     * Each relay exists once per view model instance. Handlers push results into these, so screens
     * must subscribe to this same instance.
     */
    val output = Output(
        UiHelpers.newStringRelay("create(...)"),
        UiHelpers.newStringRelay("create(...)"),
        UiHelpers.newStringRelay("create(...)"),
        UiHelpers.newStringRelay("create(...)"),
        UiHelpers.newStringRelay("create(...)"),
        UiHelpers.newUnitRelay("create(...)")
    )


    companion object {
        /**
         * Runs the BP status check. Step 0 casts what the flatMap emits to Notification, so
         * ActionFunction 21 must deliver Notification values. The subscription joins the given
         * disposable, so disposing it cancels the check.
         */
        fun checkBpStatus(
            viewModel: AddServiceViewModel,
            model: AddServiceModel,
            checkBpStatusRequest: CheckBpStatusRequest,
            disposable: CompositeDisposable
        ) {
            // The single emission only starts the chain.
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
