/*
 * Gives billing and payment screens ready-made callbacks that each report one fixed analytics
 * event when invoked. Each shared instance in the companion holds an integer type. Invoke switches
 * on that type and either builds a PaymentEvent or BillingPageEvent for Tracking.track, or calls
 * PageTracker.postGlideRequest. The instances hold no other state, so one object can be handed to
 * any number of screens and called repeatedly.
 */
package app.billing.callbacks

import actions.PaymentEvent
import app.analytics.events.BillingPageEvent
import app.analytics.UiHelpers as PageTracker
import com.belvavex.clp_revamp.modules.login.models.TriggerEventCommonModel
import analytics.event.Tracking

/**
 * The constructor is private, so the only instances are the sixteen in the companion, with types 0
 * through 15. A new event therefore needs both a companion value and a matching branch below.
 */
class AnalyticsEventLambda private constructor(private val type: Int) : (Any?) -> Unit {

    /**
     * The argument is type-checked but never read. Every branch except type 11 casts it to Unit,
     * so passing anything else, null included, throws before anything is reported.
     */
    override fun invoke(o1: Any?) {
        // type selects which analytics event this shared instance reports
        when (type) {
            // Cases 0 to 7 report payment actions through PaymentEvent. Cases 1, 2 and 4–7 end
            // with the same "bmy2M3"/"payment_pay_bill" pair, while case 0 carries its own pair.
            0 -> {
                val unit = o1 as Unit
                Tracking.track(
                    PaymentEvent(
                        "set_up_autopay_next", "6mVESV", "Next",
                        "bwt4M6", "payment_set_up_autopay"
                    )
                )
            }

            1 -> {
                val p1 = o1 as Unit
                Tracking.track(
                    PaymentEvent(
                        "edit_autopay_details", "d4G1mz", "Autopay details Edit",
                        "bmy2M3", "payment_pay_bill"
                    )
                )
            }

            2 -> {
                val p1 = o1 as Unit
                Tracking.track(
                    PaymentEvent(
                        "t&c_auto_pay_application_submit",
                        "23dUqc", "Submit",
                        "bmy2M3", "payment_pay_bill"
                    )
                )
            }

            3 -> {
                val p1 = o1 as Unit
                // This branch goes through PageTracker instead of Tracking. It passes a section
                // string followed by the same "bmy2M3"/"payment_pay_bill" pair that the
                // neighbouring payment cases put last in their events.
                PageTracker.postGlideRequest(
                    "payment", "bmy2M3", "payment_pay_bill"
                )
            }

            // Cases 4 to 7 all use the action "3rd_party_payment" and differ only in their second
            // and third strings, for example "PPS" in case 5, so those strings are what separate
            // the payment methods.
            4 -> {
                val p1 = o1 as Unit
                Tracking.track(
                    PaymentEvent(
                        "3rd_party_payment",
                        "A4tbGJ", "Faster payment system",
                        "bmy2M3", "payment_pay_bill"
                    )
                )
            }

            5 -> {
                val p1 = o1 as Unit
                Tracking.track(
                    PaymentEvent(
                        "3rd_party_payment",
                        "D7tBNk", "PPS",
                        "bmy2M3", "payment_pay_bill"
                    )
                )
            }

            6 -> {
                val p1 = o1 as Unit
                Tracking.track(
                    PaymentEvent(
                        "3rd_party_payment",
                        "B5tbMJ", "AlipayHK",
                        "bmy2M3", "payment_pay_bill"
                    )
                )
            }

            7 -> {
                val p1 = o1 as Unit
                Tracking.track(
                    PaymentEvent(
                        "3rd_party_payment",
                        "C6tbNJ", "WeChat Pay HK",
                        "bmy2M3", "payment_pay_bill"
                    )
                )
            }

            8 -> {
                val p1 = o1 as Unit
                // Cases 8 and 9 use PageTracker like case 3, under the "eBilling" section; the
                // pair in case 9 is the same one that case 10 sends with its filter_apply event.
                PageTracker.postGlideRequest(
                    "eBilling", "jXMu3t", "eBilling_print_transaction_history"
                )
            }

            9 -> {
                val p1 = o1 as Unit
                PageTracker.postGlideRequest(
                    "eBilling", "jM5u3t",
                    "eBilling_transaction_history_filter"
                )
            }

            // From here on the events are BillingPageEvent rather than PaymentEvent, but the
            // argument layout is the same: five strings with the page pair last.
            10 -> {
                val p1 = o1 as Unit
                Tracking.track(
                    BillingPageEvent(
                        "filter_apply",
                        "y4J8kR","Apply",
                        "jM5u3t",
                        "eBilling_transaction_history_filter"
                    )
                )
            }

            11 -> {
                val p1 = o1 as TriggerEventCommonModel<*>
            }

            12 -> {
                val p1 = o1 as Unit
                Tracking.track(
                    BillingPageEvent(
                        "bill_extension_submit",
                        "7ed7Cb","Submit",
                        "ed7mUt",
                        "eBilling_request_for_bill_extension"
                    )
                )
            }
            13 -> {
                val p1 = o1 as Unit
                // Cases 13 to 15 share the pair "btYka3"/"eBilling_self_selected_bill_date". Case
                // 13 posts it through PageTracker, and cases 14 and 15 send it inside
                // BillingPageEvents.
                PageTracker.postGlideRequest(
                    "eBilling", "btYka3", "eBilling_self_selected_bill_date"
                )
            }
            14 -> {
                val p1 = o1 as Unit
                Tracking.track(
                    BillingPageEvent(
                        "change_preferred_bill_date",
                        "7d8JDV","Change preferred bill date",
                        "btYka3", "eBilling_self_selected_bill_date"
                    )
                )
            }
            else -> {
                // Only type 15 reaches this branch, since the private constructor creates no type
                // outside 0–15.
                val p1 = o1 as Unit
                Tracking.track(
                    BillingPageEvent(
                        "terminate_self_selected_bill_date",
                        "7fM9DV","Terminate self selected bill date",
                        "btYka3", "eBilling_self_selected_bill_date"
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Each value is a reusable singleton, so screens can pass these objects directly wherever
         * an (Any?) -> Unit is expected.
         */
        val AUTOPAY_SET_UP_NEXT = AnalyticsEventLambda(0)
        val AUTOPAY_EDIT_DETAILS = AnalyticsEventLambda(1)
        val AUTOPAY_SUBMIT = AnalyticsEventLambda(2)
        val PAYMENT_LOG = AnalyticsEventLambda(3)
        val FPS_PAYMENT = AnalyticsEventLambda(4)
        val PPS_PAYMENT = AnalyticsEventLambda(5)
        val ALIPAY_HK_PAYMENT = AnalyticsEventLambda(6)
        val WECHAT_PAY_HK_PAYMENT = AnalyticsEventLambda(7)
        val PRINT_TRANSACTION_HISTORY = AnalyticsEventLambda(8)
        val TRANSACTION_HISTORY_FILTER = AnalyticsEventLambda(9)
        val FILTER_APPLY = AnalyticsEventLambda(10)
        val TRIGGER_EVENT = AnalyticsEventLambda(11)
        val BILL_EXTENSION_SUBMIT = AnalyticsEventLambda(12)
        val SELF_SELECTED_BILL_DATE_LOG = AnalyticsEventLambda(13)
        val CHANGE_PREFERRED_BILL_DATE = AnalyticsEventLambda(14)
        val TERMINATE_SELF_SELECTED_BILL_DATE = AnalyticsEventLambda(15)
        /**
         * CLICK_HANDLER is the same object as TRIGGER_EVENT, not a new instance, so it behaves as
         * type 11 and compares identical to it.
         */
        val CLICK_HANDLER = TRIGGER_EVENT
    }
}
