/*
 * Bundles several move-out callbacks into one function type: each companion instance is a distinct
 * action, and invoke picks its behaviour by comparing this against those instances. One instance
 * filters account lists, one returns a screen name, one does nothing, and the rest send analytics
 * hits for the landing screen or the summary's edit buttons. Only the filter reads its input, and
 * callers get Unit except from the filter and the screen-name action.
 */
package app.moveout.refund

import analytics.event.ButtonEvent
import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.login.models.CasItem
import analytics.event.Tracking

class MoveOutTrackingAction : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // Matching is by identity because the class does not override equals;
        // TRACK_EDIT_FINAL_BILL and any instance built outside the companion reach the else
        // branch.
        when (this) {
            // Keeps "ca" items whose move-out date is the open-ended placeholder
            ACTIVE_ACCOUNTS_FILTER -> return (input as List<CasItem>).filter {
                it.moveOutDate == "99991231080000" && it.type == "ca"
            }
            TRACK_LANDING_SCREEN -> {
                UiHelpers.postGlideRequest("move_out", "7kq94T", "move_out_landing")
                return Unit
            }
            SCREEN_NAME -> return "MoveOut"
            NO_OP -> return Unit
            TRACK_EDIT_APPLICATION_DETAILS -> {
                Tracking.track(
                    ButtonEvent(
                        "edit_application_details",
                        "8fjP6m",
                        "Edit",
                        "1Wzocr",
                        "move_out_summary",
                        "move_out"
                    )
                )
                return Unit
            }
            TRACK_EDIT_REFUND_DETAILS -> {
                Tracking.track(
                    ButtonEvent(
                        "edit_refund_details",
                        "0soneI",
                        "Edit",
                        "1Wzocr",
                        "move_out_summary",
                        "move_out"
                    )
                )
                return Unit
            }
            else -> {
                Tracking.track(
                    ButtonEvent(
                        "edit_final_bill",
                        "GOpjeQ",
                        "Edit",
                        "1Wzocr",
                        "move_out_summary",
                        "move_out"
                    )
                )
                return Unit
            }
        }
    }

    companion object {
        @JvmField val ACTIVE_ACCOUNTS_FILTER = MoveOutTrackingAction()
        @JvmField val TRACK_LANDING_SCREEN = MoveOutTrackingAction()
        @JvmField val SCREEN_NAME = MoveOutTrackingAction()
        @JvmField val NO_OP = MoveOutTrackingAction()
        @JvmField val TRACK_EDIT_APPLICATION_DETAILS = MoveOutTrackingAction()
        @JvmField val TRACK_EDIT_REFUND_DETAILS = MoveOutTrackingAction()
        @JvmField val TRACK_EDIT_FINAL_BILL = MoveOutTrackingAction()
    }
}
