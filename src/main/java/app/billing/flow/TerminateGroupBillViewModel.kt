/*
 * Declares the inputs and output relays for a group-bill termination screen. The inputs are a
 * submit click carrying contact details and two agreement checkboxes, and the outputs are relays
 * for errors, agreement state, events and error messages.
 */
package app.billing.flow

import app.relay.EventRelay
import app.relay.ErrorRelay
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable

class TerminateGroupBillViewModel (userInfoService: UserInfoService2, val clpServiceV2: ApiService, val router: MainRouter, val activityIndicator: ProgressOverlay) : ViewModelDispatcher() {
    /**
     * The relays are passed in Output field order, with the error relay first and then four event
     * relays.
     */
    val outputs = Output(
        ErrorRelay.create(),
        EventRelay.create(),
        EventRelay.create(),
        EventRelay.create(),
        EventRelay.create()
    )

    data class Input(
        var clickTerminateGroupBillBtn: Observable<ContactDetails> = Observable.empty(),
        var clickAgreeTerminateCheckbox: Observable<Boolean> = Observable.empty(),
        var clickAgreeAbideCheckbox: Observable<Boolean> = Observable.empty()
    )

    data class Output(
        val errors: ErrorRelay<Throwable>,
        val agreeTerminateAction: EventRelay<Boolean>,
        val agreeAbideAction: EventRelay<Boolean>,
        val triggerEvent: EventRelay<String>,
        val showErrorHandler: EventRelay<String>
    )
    {
        /** The two agreement boxes as the screen reads them. */
        val isSubmitEnabled get() = checkResultOne
        val agreeTerminate get() = checkResultTwo
        // isSubmitEnabled and agreeTerminate are getters that return these same relay objects, so
        // each pair of names shares one stream.
        val checkResultOne: EventRelay<Boolean> = EventRelay.create()
        val checkResultTwo: EventRelay<Boolean> = EventRelay.create()
        // As a body property, showError is left out of the data class's equals, copy and toString,
        // unlike showErrorHandler.
        val showError: EventRelay<String> = EventRelay.create()
    }

}
