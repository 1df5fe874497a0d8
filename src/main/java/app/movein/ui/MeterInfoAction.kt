/*
 * Dialog click handler that picks a meter-information page type from the stored edge code and
 * routes to it, passing the REC flag through unchanged; the dialog and view arguments are ignored.
 */
package app.movein.ui

import android.app.Dialog
import android.view.View
import app.navigation.MainRouter
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class MeterInfoAction(
    private val edgeCode: Int,
    private val listener: MainRouter,
    private val recEnabled: Boolean,
) : (Dialog, View) -> Unit {

    override fun invoke(dialog: Dialog, view: View) {
        val isEdgeLessThan155Days =
            (edgeCode == ErrorCode.MoveInPowerDisconnectThan155Days.code.toInt())

        // Every code except the 155-day disconnection code falls to NoMeter.
        val type = if (isEdgeLessThan155Days) {
            "Disconnected155DaysAndLessThan3500"
        } else {
            "NoMeter"
        }

        listener.navigateTo(
            MainRoute.NewMeterOrRECInformation(type, recEnabled)
        )
    }
}
