/*
 * Turns a selected filter value into label text on the transaction history filter screen. Mode 0
 * sets the category label and any other mode sets the event type label. Both modes return Unit.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionHistoryFilterScreen

/**
 * p1 must be a String or null in both modes.
 */
class BillingFilterLabelHandler(private val screen: BillingTransactionHistoryFilterScreen, private val mode: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any = when (mode) {
        0 -> {
            (p1 as String?).let { selectedCategory ->
                val labelText: String
                // Only "bill" and "payment" get their own labels; null or any other category falls
                // back to the same string that the other mode shows for "All".
                when (selectedCategory) {
                    "bill" -> {
                        labelText =
                            LanguageStrings.getString(2131755964)
                    }
                    "payment" -> labelText =
                        LanguageStrings.getString(2131755963)
                    else -> labelText =
                        LanguageStrings.getString(2131755962)
                }
                screen.binding.categoryTv.text = labelText
            }
        }
        else -> {
            (p1 as String?).let { selectedEventType ->
                val labelText = when (selectedEventType) {
                    "All" -> {
                        LanguageStrings.getString(2131755962)
                    }
                    else -> selectedEventType
                }
                // Any event type other than "All", null included, is shown exactly as received.
                screen.binding.eventTypeTv.text = labelText
            }
        }
    }
}
