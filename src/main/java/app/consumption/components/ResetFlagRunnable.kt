/*
 * Clears the history card's showCompare flag when run. Every mode does the same thing, so only the
 * post delay decides when compare mode ends.
 */
package app.consumption.components

import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionHistoryCardView

class ResetFlagRunnable(
    private val card: ConsumptionHistoryCardView,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> { card.showCompare = false; return }
            else -> { card.showCompare = false; return }
        }
    }
}
