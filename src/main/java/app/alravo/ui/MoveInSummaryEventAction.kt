/*
 * Groups the summary screen's callbacks in one class selected by kind. Kind 0 filters a list of
 * CasItem, kinds 1, 3 and 4 send tracked events, kind 2 returns Unit, and the remaining kinds only
 * log one analytics id. Every kind except 0 returns Unit, so callers cast the result according to
 * the kind.
 */
package app.alravo.ui

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.event.ButtonEvent
import com.belvavex.clp_revamp.modules.alravo.screens.MoveOutMoveInSummaryScreen
import com.belvavex.clp_revamp.modules.login.models.CasItem
import analytics.event.Tracking

/**
 * Callbacks used by MoveOutMoveInSummaryScreen:
 *  - kind 0 keeps the CA items without a real move-out date
 *  - kind 1 tracks the start of a home move application
 *  - kind 2 does nothing
 *  - kinds 3 and 4 track the edit buttons of the move-out summary
 *  - other kinds only log their tracking id
 */
class MoveInSummaryEventAction private constructor(private val kind: Int) : (Any?) -> Any {

    /**
     * The screen argument is not stored, so only kind decides the behaviour.
     */
    constructor(screen: MoveOutMoveInSummaryScreen, kind: Int) : this(kind)

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // This cast checks only that the value is a List, so an element that is not a
                // CasItem fails later at the element cast.
                val casItems = p1 as List<CasItem>
                val filtered = ArrayList<CasItem>()
                val iterator = casItems.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    val item = element as CasItem
                    // An item is kept only when its moveOutDate equals this exact string and its
                    // type is exactly "ca". For example, a "ca" item with any other date is
                    // dropped, and the kept items stay in input order.
                    if (item.moveOutDate == "99991231080000" && item.type == "ca") {
                        filtered.add(element)
                    }
                }
                return filtered
            }
            1 -> {
                Tracking.track(
                    AnalyticsEvent(
                        actionName = "start_home_move_application",
                        trackId = "JrJO5P",
                        label = "Start Home move",
                        pageId = "a9LcoP",
                        pageName = "home_move_move_out_and_move_in"
                    )
                )
                return Unit
            }
            2 -> {
                return Unit
            }
            3 -> {
                // This kind writes to both Analytics and Tracking, in that order, whereas kind 4
                // only tracks.
                Analytics.logEvent("FVI2D0")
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
            4 -> {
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
            5 -> {
                Analytics.logEvent("XVAZ7B")
                return Unit
            }
            6 -> {
                Analytics.logEvent("4ING2Y")
                return Unit
            }
            else -> {
                Analytics.logEvent("8GSS78")
                return Unit
            }
        }
    }

    /**
     * Shared instances exist for kinds 0 to 4, so kinds 5, 6 and above can be reached only through
     * the public constructor.
     */
    companion object {
        val filterCasItems = MoveInSummaryEventAction(0)
        val startAlraVoApplication = MoveInSummaryEventAction(1)
        val noOpAction = MoveInSummaryEventAction(2)
        val editRefundDetails = MoveInSummaryEventAction(3)
        val editFinalBill = MoveInSummaryEventAction(4)
    }
}
