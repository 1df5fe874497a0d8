/*
 * Wraps one of many Kotlin function objects so it can be handed to RxJava wherever an
 * io.reactivex.functions.Function is expected. The caller passes the delegate together with an
 * integer that picks the branch. apply then casts the delegate and the input to the types that
 * branch expects, calls the delegate and casts its result. Most branches return an
 * ObservableSource, which suits flatMap-style operators; a few return a model, a Pair, a Triple or
 * a SendAuth.Resp. SendAuthRespIdentity is the pass-through delegate used by one branch.
 */
package app.cytador.callbacks

import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.belvavex.clp_revamp.socialmedia.AuthResultChecker
import com.tencent.mm.opensdk.modelmsg.SendAuth
import app.cytador.EeusFlowHandler
import app.cytador.VerificationRequestSupplier
import app.cytador.SubmitResultLambda
import app.cytador.TotalRebateRequestLambda
import app.cytador.SalesOrderLambda
import app.net.ActionHandler
import app.profile.callbacks.ActionFunction
import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.modules.fit.models.FitLetterModelResponse
import com.belvavex.clp_revamp.modules.login.models.ConsolidateCheckResponse
import app.electricity.listeners.ServiceRequestMapper
import app.ui.listeners.DashboardStateMapper
import app.ui.listeners.DateRangeTripleMapper
import app.dashboard.FitSubmitRequestAction
import app.dashboard.FitRequestFactory
import app.dashboard.FitRequestAction
import app.dashboard.LoginVerifyHandler
import app.dashboard.FitLetterResponseHandler
import movein.flow.ActionLambda
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda

// Adapts a Kotlin lambda to an RxJava Function; the index tells which lambda type is wrapped.
class ReactiveMapperDispatcher(
    private val delegate: kotlin.Function<*>,
    private val switchIndex: Int,
) : Function<Any, Any> {
    /**
     * The delegate and the index must agree. A mismatch, or an input of the wrong type, fails with
     * ClassCastException here at apply time, not when the object is built. Several indices cast to
     * the same delegate type; for example, 5 and 6 both call EeusFlowHandler with a String.
     */
    override fun apply(input: Any): Any = when (switchIndex) {
        // Index 0 yields an EEUSApplicationModel rather than a stream, so it fits a plain map
        // step.
        0 -> { (delegate as EeusApplicationModelMapper).invoke(input) as EEUSApplicationModel }
        1 -> { (delegate as ActionHandler).invoke(input) as ObservableSource<*> }
        2 -> { (delegate as TotalRebateRequestLambda).invoke(input as String) as ObservableSource<*> }
        3 -> { (delegate as SalesOrderLambda).invoke(input) as ObservableSource<*> }
        // Indices 4, 12, 19 to 24 and 26 require the input itself to be Unit; any other value
        // throws.
        4 -> { (delegate as VerificationRequestSupplier).invoke(input as Unit) as ObservableSource<*> }
        5 -> { (delegate as EeusFlowHandler).invoke(input as String) as ObservableSource<*> }
        6 -> { (delegate as EeusFlowHandler).invoke(input as String) as ObservableSource<*> }
        7 -> { (delegate as ActionLambda).invoke(input) as ObservableSource<*> }
        8 -> { (delegate as SubmitResultLambda).invoke(input) as ObservableSource<*> }
        9 -> { (delegate as ActionLambda).invoke(input) as ObservableSource<*> }
        10 -> { (delegate as AuthResultChecker).invoke(input as SendAuth.Resp) as SendAuth.Resp }
        11 -> { (delegate as SendAuthRespIdentity).invoke(input as SendAuth.Resp) as SendAuth.Resp }
        12 -> { (delegate as ServiceRequestMapper).invoke(input as Unit) as Pair<*, *> }
        13 -> { (delegate as ActionFunction).invoke(input) as ObservableSource<*> }
        14 -> { (delegate as ActionFunction).invoke(input) as ObservableSource<*> }
        15 -> { (delegate as ActionFunction).invoke(input) as ObservableSource<*> }
        16 -> { (delegate as ActionFunction).invoke(input) as ObservableSource<*> }
        // Indices 17 and 18 take a Lifecycle.Event and yield a Triple. Any index above 28, or a
        // negative one, falls to the last branch, whose result is returned without a cast.
        17 -> { (delegate as DashboardStateMapper).invoke(input as Lifecycle.Event) as Triple<*, *, *> }
        18 -> { (delegate as DateRangeTripleMapper).invoke(input as Lifecycle.Event) as Triple<*, *, *> }
        19 -> { (delegate as FitSubmitRequestAction).invoke(input as Unit) as ObservableSource<*> }
        20 -> { (delegate as FitRequestFactory).invoke(input as Unit) as ObservableSource<*> }
        21 -> { (delegate as FitSubmitRequestAction).invoke(input as Unit) as ObservableSource<*> }
        22 -> { (delegate as FitSubmitRequestAction).invoke(input as Unit) as ObservableSource<*> }
        23 -> { (delegate as FitSubmitRequestAction).invoke(input as Unit) as ObservableSource<*> }
        24 -> { (delegate as FitRequestAction).invoke(input as Unit) as ObservableSource<*> }
        25 -> { (delegate as ActionHandler).invoke(input) as ObservableSource<*> }
        26 -> { (delegate as FitSubmitRequestAction).invoke(input as Unit) as ObservableSource<*> }
        27 -> { (delegate as LoginVerifyHandler).invoke(input as ConsolidateCheckResponse) as ObservableSource<*> }
        28 -> { (delegate as ActionFunction).invoke(input) as ObservableSource<*> }
        else -> { (delegate as FitLetterResponseHandler).invoke(input as FitLetterModelResponse) }
    }
}

/** The WeChat auth response passed on as it is (kind 11). */
class SendAuthRespIdentity : Lambda<SendAuth.Resp>(1), (SendAuth.Resp) -> SendAuth.Resp {
    /**
     * The Lambda base is given arity 1 to match the single argument; the same response object is
     * returned unchanged.
     */
    override fun invoke(resp: SendAuth.Resp): SendAuth.Resp = resp
}
