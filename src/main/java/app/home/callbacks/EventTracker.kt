/*
 * Works as one function object whose behaviour depends on its index, and seven prebuilt companion
 * instances share it out. Indices 0 to 4 ignore the argument, record one payment event with the
 * same page values and return Unit. Index 5 maps an Int to a Boolean, and any other index turns a
 * list of section components into a list of cells. Callers must pass the argument type their index
 * expects, because each branch casts it.
 */
package app.home.callbacks

import actions.PaymentEvent
import app.movein.list.Cell as GenericRecycleViewCell
import com.belvavex.clp_revamp.modules.common.SectionComponent
import analytics.event.Tracking

class EventTracker(
    private val index: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                Tracking.track(
                    PaymentEvent(
                        "pay_bill",
                        "adsMhK",
                        "Pay bill",
                        "bwH2e3",
                        "payment_landing_details",
                    ),
                )
                return Unit
            }
            1 -> {
                Tracking.track(
                    PaymentEvent(
                        "download_pdf_bill",
                        "2eteVE",
                        "Download PDF bill",
                        "bwH2e3",
                        "payment_landing_details",
                    ),
                )
                return Unit
            }
            2 -> {
                Tracking.track(
                    PaymentEvent(
                        "view_subsidy_schemes_details",
                        "6YTkob",
                        "View subsidy schemes' details",
                        "bwH2e3",
                        "payment_landing_details",
                    ),
                )
                return Unit
            }
            3 -> {
                Tracking.track(
                    PaymentEvent(
                        "stop_receiving_paper_bills",
                        "7hTj8V",
                        "Stop receiving paper bills",
                        "bwH2e3",
                        "payment_landing_details",
                    ),
                )
                return Unit
            }
            4 -> {
                Tracking.track(
                    PaymentEvent(
                        "self_selected_bill_date",
                        "6UE3ob",
                        "Self selected bill date",
                        "bwH2e3",
                        "payment_landing_details",
                    ),
                )
                return Unit
            }
            5 -> {
                // The cast throws when p1 is null or not an Int. For example, 1 yields false,
                // while 0 or 2 yield true.
                val value = p1 as Int
                return value != 1
            }
            else -> {
                // The cast checks only the list itself. Each element is cast to a cell inside map,
                // so one non-cell element throws ClassCastException and no partial list is
                // returned.
                @Suppress("UNCHECKED_CAST")
                val items = p1 as List<SectionComponent>
                return items.map { it as GenericRecycleViewCell }
            }
        }
    }

    companion object {
        @JvmField val payBillEvent = EventTracker(0)
        @JvmField val downloadPdfEvent = EventTracker(1)
        @JvmField val subsidySchemesEvent = EventTracker(2)
        @JvmField val stopPaperBillsEvent = EventTracker(3)
        @JvmField val selfSelectedBillDateEvent = EventTracker(4)
        /**
         * notOneFilter uses index 5, and sectionFlattener uses index 6, which reaches the else
         * branch.
         */
        @JvmField val notOneFilter = EventTracker(5)
        @JvmField val sectionFlattener = EventTracker(6)
    }
}
