/*
 * Dialog button handler for the turn-on date screen. Id 0 calls handleInactiveConsumptionChange on
 * the premise service with true, and any other id calls it with false. Each call also passes the
 * last-read time, the activity and isNrt set to false.
 */
package app.movein.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.TurnOnDateScreen

class TurnOnDateDialogAction(private val screen: TurnOnDateScreen, private val actionId: Int) :
    (Dialog, View) -> Unit {
    override fun invoke(dialog: Dialog, view: View) {
        when (actionId) {
            0 -> {
                screen.premiseService.handleInactiveConsumptionChange(
                    true,
                    screen.lastReadDateMillis,
                    screen.requireActivity(),
                    isNrt = false
                )
            }

            else -> {
                screen.premiseService.handleInactiveConsumptionChange(
                    false,
                    screen.lastReadDateMillis,
                    screen.requireActivity(),
                    isNrt = false
                )
            }
        }
    }

}
