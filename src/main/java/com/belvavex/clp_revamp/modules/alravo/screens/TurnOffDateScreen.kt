package com.belvavex.clp_revamp.modules.alravo.screens

import app.action.LambdaConsumer
import adapters.LambdaFunction
import analytics.event.PageViewEvent
import android.os.Bundle
import android.view.View
import callbacks.FunctionAdapter
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.movein.screens.TurnOnDateScreen
import events.ViewEvents
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import premise.ErrorConsumer
import premise.ErrorLogger
import premise.PremiseRequest
import premise.PremiseResultHandler
import progress.LoadingConsumer
import turnoff.TurnOffDateCallbacks
import turnoff.TurnOffDateEventHandler
import turnoffdate.RouterConsumer
import turnoffdate.RouterInputHandler
import app.moveout.TurnOffDateRouter
import app.rx.RxUtils
import analytics.event.Tracking

class TurnOffDateScreen : TurnOnDateScreen() {

    /**
     * Lazy, so the container lookup runs on the first use of router rather than when the screen is
     * constructed.
     */
    private val viewModelLazy = lazy { RxUtils.getContainer(this).b.c(TurnOffDateRouter::class, null) as TurnOffDateRouter }
    private val router by viewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These run after super.onViewCreated, so they override the TurnOnDateScreen setup: next
        // starts disabled and the calendar button does nothing.
        binding.nextBtn.isEnabled = false
        binding.startDateFieldCalendarBtn.isClickable = false

        // Request data for the ca, toggling the loading state around the call
        getUserInfoServiceV2().moveFlowData.ca?.let { ca ->
            val service = premiseService
            // No request is made when ca is null. Observable.just("") emits once, so the request
            // fires once, with loading set before it and cleared after a result.
            val bag = disposeBag
            val loading = service.loading
            val request = Observable.just("")
                .doOnNext(LoadingConsumer(loading, 0))
                .flatMap(FunctionAdapter(PremiseRequest(service, ca, 4), 25))
                .doOnNext(LoadingConsumer(loading, 1))
                .doOnError(ErrorConsumer(ErrorLogger.INSTANCE, 22))
            // Added to disposeBag so the subscription ends with the bag.
            RxUtils.addTo(
                RxUtils.applySchedulers(request).subscribeBy(onNext = PremiseResultHandler(service)),
                bag
            )
        }

        // Only the EV termination subtype gets the end-date title. Any other or null subtype gets
        // the turn-off title.
        val title = if (
            getUserInfoServiceV2().moveFlowData.moveFlowSubType == "MOVE_FLOW_TERMINATE_EV"
        ) {
            LanguageStrings.getString(R.string.end_date_title)
        } else {
            LanguageStrings.getString(R.string.turn_off_title)
        }

        binding.startDateHeader.titleText.setText(title)
        binding.confirmBtn.text = LanguageStrings.getString(R.string.confirm_title)
        binding.stickyHeaderTopText.bind(LanguageStrings.getString(R.string.early_deactivate))
        binding.remindTv.visibility = View.GONE

        // Set listen to state
        val stateDisposable = premiseService.output.state
            .subscribe(LambdaConsumer(TurnOffDateCallbacks(this, 1), 26))
        RxUtils.addTo(stateDisposable, disposeBag)

        // Set listen to events
        val input = TurnOffDateRouter.Input()
        val nextBtn = binding.nextBtn
        // Each next click is mapped through the callbacks and passed to the router.
        input.turnOffDateAction = ViewEvents.clicks(nextBtn, "nextBtn", nextBtn)
            .map(LambdaFunction(TurnOffDateCallbacks(this, 0), 19))

        val bag = disposeBag
        val inputDisposable = input.turnOffDateAction
            .subscribe(RouterConsumer(RouterInputHandler(router, bag), 0))
        RxUtils.addTo(inputDisposable, bag)

        val actionsDisposable = router.output.actions
            .subscribe(LambdaConsumer(TurnOffDateEventHandler(this), 27))
        RxUtils.addTo(actionsDisposable, disposeBag)

        // A page view is logged only when flowConfig is non-null.
        flowConfig?.run {
            Tracking.trackPage(PageViewEvent(this.pageName, this.pageCategory, this.pageId))
        }
    }

    companion object {
        fun newInstance(): TurnOffDateScreen {
            return TurnOffDateScreen()
        }
    }
}
