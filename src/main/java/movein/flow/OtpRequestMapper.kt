/*
 * Turns an incoming value into a request stream, picking the request by the type code fixed at
 * construction: a work-date check, a routed step followed by a nested work-date check, a phone
 * OTP, or an email OTP. Each branch returns a materialized or value-wrapped Observable typed as
 * Any?, so callers must cast the result. The two-argument constructor fixes type 0, which the type
 * 1 branch uses to chain a second mapper.
 */
package movein.flow

import movein.MoveInViewModel

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import java.util.Date

class OtpRequestMapper : (Any?) -> Any? {

    val type: Int
    val presenter: MoveInViewModel
    val input: String

    constructor(presenter: MoveInViewModel, input: String, type: Int) {
        this.type = type
        this.presenter = presenter
        this.input = input
    }

    constructor(input: String, presenter: MoveInViewModel) {
        this.type = 0
        this.input = input
        this.presenter = presenter
    }

    override fun invoke(t: Any?): Any? {
        when (type) {
            0 -> {
                // Type 0 expects the input to be epoch milliseconds as a Long; any other value
                // throws a ClassCastException here.
                val timestamp = (t as Long)
                val date = DateUtils.dateToString(Date(timestamp), "yyyy-MM-dd HH:mm:ss")
                val notifications = RxUtils.applySchedulers(presenter.clpServiceV2.getWorkDate(Bodys.WorkDateReq(date, "3", input)))
                        .materialize()
                        .doOnNext(ConsumerAdapter(ErrorNotifier(presenter), 5))
                return RxUtils.values(notifications)
            }
            1 -> {
                // A single empty string seeds the route step; cache() lets both routed and
                // requested share one run of it rather than routing twice.
                val routed = Observable.just("")
                        .flatMap(FunctionAdapter2(RouterActionHandler(presenter, 2), 3))
                        .cache()
                val requested = routed.flatMap(FunctionAdapter2(OtpRequestMapper(input, presenter), 4))
                return RxUtils.combine(routed, requested).materialize()
            }
            5 -> {
                // The input is sent with a fixed dialling prefix added in front.
                return RxUtils.applySchedulers(presenter.clpServiceV2.sendEditPhoneOtp(Bodys.EditPhoneOtpReq("+852" + input))).materialize()
            }
            else -> {
                // Every type other than 0, 1 and 5, for example 2 or 7, sends an email OTP.
                return RxUtils.applySchedulers(presenter.clpServiceV2.sendEditEmailOtp(Bodys.EditEmailOtpReq(input))).materialize()
            }
        }
    }

}

// The request names this mapper gives the API.
private fun api.ApiService.getWorkDate(request: com.belvavex.clp_revamp.modules.services.api.Bodys.WorkDateReq) = checkWorkDateV2(request)
private fun api.ApiService.sendEditPhoneOtp(request: com.belvavex.clp_revamp.modules.services.api.Bodys.EditPhoneOtpReq) = sendPhoneOtp(request)
private fun api.ApiService.sendEditEmailOtp(request: com.belvavex.clp_revamp.modules.services.api.Bodys.EditEmailOtpReq) = sendEmailOtp(request)

/** A request step whose adapter returns the next stream (kinds 3 and 4 of FunctionAdapter2). */
@Suppress("UNCHECKED_CAST")
private fun <T : Any> io.reactivex.Observable<T>.flatMap(step: FunctionAdapter2): io.reactivex.Observable<Any> =
    flatMap { step.apply(it) as io.reactivex.ObservableSource<Any> }
