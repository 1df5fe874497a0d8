/*
 * Keeps the history card in compare mode while a finger is down. A press sets showCompare, and a
 * release posts a ResetFlagRunnable on the card's handler to clear it 100 ms later. Returning
 * false leaves the event to the view's normal handling.
 */
package app.consumption.components

import android.view.MotionEvent
import android.view.View
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionHistoryCardView

class CardTouchListener(
    private val card: ConsumptionHistoryCardView,
    private val mode: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                if (event.action == MotionEvent.ACTION_DOWN) card.showCompare = true
                // Clearing the flag after a delay keeps showCompare true while this release is
                // still being processed, so a check change it causes still passes the showCompare
                // test in RadioSelectListener.
                if (event.action == MotionEvent.ACTION_UP) card.mainHandler.postDelayed(ResetFlagRunnable(card, 1), 100)
                return false
            }
            else -> {
                if (event.action == MotionEvent.ACTION_DOWN) card.showCompare = true
                if (event.action == MotionEvent.ACTION_UP) card.mainHandler.postDelayed(ResetFlagRunnable(card, 0), 100)
                return false
            }
        }
    }
}
