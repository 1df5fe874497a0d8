/*
 * Backs the turn-off date screen by holding the services and progress overlay that
 * CheckMoveInDateAction and fetchMoveOutDate use. An output object carries results back to the
 * screen. Its status relay receives the strings "true" or "false" from ReportDateResultAction and
 * ReportFalseAction, and defaultDate carries the earliest date loaded by fetchMoveOutDate.
 */
package app.moveout

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.relay.ValueRelay
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckMoveInDateReq
import io.reactivex.Observable
import app.rx.RxUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class TurnOffDateRouter(val router: MainRouter, val clpServiceV2: ApiService, val activityIndicator: ProgressOverlay, val userInfoServiceV2: UserInfoService2) : ViewModelDispatcher() {
    data class Input(
            var turnOffDateNextClick: Observable<CheckMoveInDateReq> = Observable.empty())


    data class OutPut (
            val checkDateStatus: ValueRelay<String>
    ) {
        /** Cleared with "" once a status is handled. */
        val relay: ValueRelay<String> get() = checkDateStatus
        /** The earliest turn-off date of the account (moveoutWorkDate). */
        val defaultDate: ValueRelay<String> = ValueRelay.create()
    }

    /**
     * This output is created once per router, so every action holding this owner emits to the same
     * relays.
     */
    val output = OutPut(checkDateStatus = ValueRelay.create())

    val userInfoService: UserInfoService2 get() = userInfoServiceV2

    /** Loads the earliest date the account [ca] can be turned off and emits it on output.defaultDate. */
    fun fetchMoveOutDate(ca: String, disposeBag: CompositeDisposable) {
        // The overlay is acquired before the request and released in doFinally, which runs on
        // success, error or disposal, so each acquire is matched by one release.
        activityIndicator.acquire()
        // A successful response emits moveoutWorkDate on defaultDate. An error reports "false" on
        // the status relay through ReportFalseAction and passes the error message, or an empty
        // string when the error has none.
        RxUtils.applySchedulers(clpServiceV2.getMoveOutDate(ca))
            .doFinally { activityIndicator.release() }
            .subscribe({ it.data.moveoutWorkDate.let(output.defaultDate::accept) }, { ReportFalseAction(this)("", it.message.orEmpty()) })
            .addTo(disposeBag)
    }
}
