/*
 * Adapts one of many screen and flow callbacks into an RxJava Function. The kind fixed at
 * construction picks the type that target is cast to and the type its return value must have.
 * apply passes each incoming value unchanged to the target and returns what the target gives back.
 * Several kinds share a target type and differ only in the expected result, so whoever builds the
 * mapper must pair target and kind correctly.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda
import movein.flow.AgentContactDetailData
import movein.flow.ActionLambda
import movein.flow.ClientProfileDetailData
import movein.flow.DistrictLocaleLoader
import movein.flow.FloorRoomStreet
import movein.flow.FloorUnitOrEmailOtpAction
import movein.flow.LinkCipRequestAction
import movein.flow.MiUpload
import movein.flow.NewMeterOrRecInoutData
import movein.flow.OtpRequestMapper
import movein.flow.OtpVerifyAction
import movein.flow.PreferencesSubmitModel
import movein.flow.RouterActionHandler

class RxResultMapper(private val target: Any, private val kind: Int) : Function<Any, Any> {
    override fun apply(result: Any): Any {
        // Example: kind 6 casts target to MoveInSummaryFieldReader and requires a String back; a
        // target of another class, or a non-String return, throws ClassCastException.
        return when (kind) {
            // Kinds 0, 2, 3, 9 and 12 all use ScreenActionLambda, and only the cast on its result
            // differs; for example, kind 12 expects a Triple.
            0 -> (target as ScreenActionLambda).invoke(result) as AgentContactDetailData
            1 -> (target as VerifyIdInfoHandler).invoke(result) as AddServiceModel
            2 -> (target as ScreenActionLambda).invoke(result) as FloorRoomStreet
            3 -> (target as ScreenActionLambda).invoke(result) as ClientProfileDetailData
            // Kinds whose result is cast to ObservableSource return a new stream rather than a
            // plain value.
            4 -> (target as DownloadFileAction).invoke(result) as ObservableSource<*>
            5 -> (target as MiUploadSubmitLambda).invoke(result) as MiUpload
            6 -> (target as MoveInSummaryFieldReader).invoke(result) as String
            7 -> (target as MoveInSummaryPairMapper).invoke(result) as Pair<*, *>
            8 -> (target as TradeClazzSubmitAction).invoke(result) as String
            9 -> (target as ScreenActionLambda).invoke(result) as NewMeterOrRecInoutData
            10 -> (target as SetPreferencesLambda).invoke(result) as String
            11 -> (target as PreferencesNextAction).invoke(result) as PreferencesSubmitModel
            12 -> (target as ScreenActionLambda).invoke(result) as Triple<*, *, *>
            // Kinds 13, 14, 16 to 19 and 26 all use LinkCipRequestAction with the same result
            // check, so they behave the same here.
            13 -> (target as LinkCipRequestAction).invoke(result) as ObservableSource<*>
            14 -> (target as LinkCipRequestAction).invoke(result) as ObservableSource<*>
            15 -> (target as FloorUnitOrEmailOtpAction).invoke(result) as ObservableSource<*>
            16 -> (target as LinkCipRequestAction).invoke(result) as ObservableSource<*>
            17 -> (target as LinkCipRequestAction).invoke(result) as ObservableSource<*>
            18 -> (target as LinkCipRequestAction).invoke(result) as ObservableSource<*>
            19 -> (target as LinkCipRequestAction).invoke(result) as ObservableSource<*>
            20 -> (target as OtpRequestMapper).invoke(result) as ObservableSource<*>
            21 -> (target as OtpRequestMapper).invoke(result) as ObservableSource<*>
            22 -> (target as RouterActionHandler).invoke(result) as ObservableSource<*>
            23 -> (target as ActionLambda).invoke(result) as ObservableSource<*>
            24 -> (target as OtpRequestMapper).invoke(result) as ObservableSource<*>
            25 -> (target as OtpRequestMapper).invoke(result) as ObservableSource<*>
            26 -> (target as LinkCipRequestAction).invoke(result) as ObservableSource<*>
            27 -> (target as DistrictLocaleLoader).invoke(result) as ObservableSource<*>
            // Kind 28 is the last explicit case; any other value, negative or above 28, falls
            // through to OtpVerifyAction.
            28 -> (target as ActionLambda).invoke(result) as ObservableSource<*>
            else -> (target as OtpVerifyAction).invoke(result) as ObservableSource<*>
        }
    }
}

/** The targets take the value as their own type; a wrong pairing fails on the cast, as the comment above says. */
@Suppress("UNCHECKED_CAST")
private fun Function1<*, *>.invoke(value: Any?): Any? = (this as (Any?) -> Any?).invoke(value)
