/*
 * Acts as an Rx Consumer that passes each emitted value to `source`, treating `source` as a
 * different receiver type depending on the integer `target` fixed at construction. Target 0
 * replaces a MoveInListAdapter's rows. Targets 1 to 28 pick one of the callback types, and several
 * targets share a type: 1–4, 9–10, and 17–18 with 20–22. Any other target, including negative
 * ones, falls to the else branch. The caller must pair `target` with a matching `source` type,
 * because the mismatch only surfaces as a ClassCastException when a value is accepted.
 */
package app.movein.list

import app.movein.callbacks.AnalyticsLogLambda
import app.movein.callbacks.AnalyticsLogLambdaThree
import app.movein.callbacks.AnalyticsLogLambdaTwo
import app.movein.callbacks.AppPendingLambda
import app.movein.callbacks.AppPendingSupportClickLambda
import app.movein.callbacks.BackToHomeAction
import app.movein.callbacks.ConfirmAddressAcceptHandler
import app.movein.callbacks.ConfirmAddressEditLambda
import app.movein.callbacks.ConfirmAddressHandler
import app.movein.callbacks.DateSelectionCallback
import app.movein.callbacks.LinkExpiredContentHider
import app.movein.callbacks.MiUploadFileCallback
import app.movein.callbacks.MiUploadFileCodeCallback
import app.movein.callbacks.MiUploadFileDateSubmitAction
import app.movein.callbacks.MoveInLinkCheckHandler
import app.movein.callbacks.ScreenErrorLambda
import app.movein.callbacks.ScreenExitTracker
import app.movein.callbacks.TrackingLambda
import app.movein.callbacks.TrackingUnitLambda
import app.movein.callbacks.UnitNoOpAction
import app.movein.callbacks.VerifyIdInfoTrackAction

import io.reactivex.functions.Consumer

/**
 * Forwards each emitted value to [source]; [target] selects which kind of receiver [source] is.
 */
class ScreenEventDispatcher(
    val source: Any,
    val target: Int,
): Consumer<Any?> {

    /**
     * Runs once per emission. The value itself is not checked here, so a wrong value type fails
     * wherever the receiver uses it, and a null reaches every receiver except target 0.
     */
    override fun accept(value: Any?) {
        when(target) {
            0 -> {
                // Replaces the adapter's data set
                val data = value!! as List<Cell>
                // A null value fails at the `!!` above before this cast runs.
                val adapter = source as MoveInListAdapter
                // The list is assigned as given, so later changes to that list object change the
                // adapter's rows.
                adapter.dataSet = data
                // Every row is rebound, since no per-item change information is available.
                adapter.notifyDataSetChanged()
            }
            1, 2, 3, 4 -> {
                // AppPendingScreen
                val action = source as AppPendingLambda
                action.invoke(value)
            }
            5 -> {
                // AppPendingScreen
                val action = source as AppPendingSupportClickLambda
                action.invoke(value)
            }
            6 -> {
                // AppPendingScreen
                val action = source as BackToHomeAction
                action.invoke(value)
            }
            7 -> {
                // BindVerifyIdInfoScreen
                val action = source as VerifyIdInfoTrackAction
                action.invoke(value)
            }
            8 -> {
                // ClientProfileDetailsScreen
                val action = source as TrackingUnitLambda
                action.invoke(value)
            }
            9, 10 -> {
                // ClientSelectDateScreen
                val action = source as DateSelectionCallback
                action.invoke(value)
            }
            11 -> {
                // ConfirmAddressScreen
                val action = source as ConfirmAddressEditLambda
                action.invoke(value)
            }
            12 -> {
                // ConfirmAddressScreen
                val action = source as TrackingLambda
                action.invoke(value)
            }
            13 -> {
                // ConfirmAddressScreen
                val action = source as ConfirmAddressHandler
                action.invoke(value)
            }
            14 -> {
                // ConfirmAddressScreen
                val action = source as ConfirmAddressAcceptHandler
                action.invoke(value)
            }
            15 -> {
                // InputEmailAndMobileScreen
                val action = source as ScreenErrorLambda
                action.invoke(value)
            }
            16 -> {
                // MiUploadFileScreen
                val action = source as MiUploadFileDateSubmitAction
                action.invoke(value)
            }
            17, 18 -> {
                // MiUploadFileScreen
                val action = source as MiUploadFileCallback
                action.invoke(value)
            }
            19 -> {
                // MiUploadFileScreen: the emitted Unit is ignored
                source as UnitNoOpAction
                // Only the casts happen here, and nothing is invoked. A value other than Unit or
                // null throws ClassCastException.
                value as Unit?
            }
            20, 21, 22 -> {
                // MiUploadFileScreen
                val action = source as MiUploadFileCallback
                action.invoke(value)
            }
            23 -> {
                // MiUploadFileScreen
                val action = source as MiUploadFileCodeCallback
                action.invoke(value)
            }
            24 -> {
                // MoveInLandingNRTChoiceRTWarnScreen
                val action = source as AnalyticsLogLambda
                action.invoke(value)
            }
            25 -> {
                // MoveInLandingNRTChoiceRTWarnScreen
                val action = source as AnalyticsLogLambdaTwo
                action.invoke(value)
            }
            26 -> {
                // MoveInLandingNRTChoiceRTWarnScreen
                val action = source as AnalyticsLogLambdaThree
                action.invoke(value)
            }
            27 -> {
                // MoveInLinkExpiredScreen
                val action = source as ScreenExitTracker
                action.invoke(value)
            }
            28 -> {
                // MoveInLinkExpiredScreen
                val action = source as LinkExpiredContentHider
                action.invoke(value)
            }
            else -> {
                // MoveInLinkExpiredScreen
                val action = source as MoveInLinkCheckHandler
                // Reached for targets 29 and up and for any negative target, so a mistyped target
                // lands here rather than failing outright.
                action.invoke(value)
            }
        }
    }
}

/** The receivers take the emitted value as their own type; the cast fails as the comment above says. */
@Suppress("UNCHECKED_CAST")
private fun Function1<*, *>.invoke(value: Any?): Any? = (this as (Any?) -> Any?).invoke(value)
