/*
 * Dialog click handler that turns an edge-trigger model into a power type and hands it, with the
 * move address and the shared disposable, to the move-in view model. Mode 0 chooses between the
 * disconnection and no-meter types. Every other mode chooses a deposit-amount type and first
 * resets two flags on the stored move-in request.
 */
package app.movein.ui

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.movein.models.EdgeTriggerActionModel
import io.reactivex.disposables.CompositeDisposable
import movein.MoveInViewModel as MoveInFlowViewModel

class MoveInAcceptAction(
    private val model: EdgeTriggerActionModel,
    private val presenter: MoveInFlowViewModel,
    private val disposable: CompositeDisposable,
    private val mode : Int,
) : (Dialog, View) -> Unit {

    override fun invoke(dialog: Dialog, view: View) {
        when (mode){
            0 -> {
                val isEdgeDisconnected155Days = (model.edgeCode == ErrorCode.MoveInPowerDisconnectThan155Days.code.toInt())

                val type = if (isEdgeDisconnected155Days) {
                    "Disconnected155DaysAndLessThan3500"
                } else {
                    "NoMeter"
                }

                presenter.onPowerTypeSelected(model.moveAddress, type, disposable)
            }
            else ->{
                val isEdge2000To3000 =
                    (model.edgeCode == ErrorCode.MoveInDepositLessThan3000.code.toInt())

                // Only MoveInDepositLessThan3000 maps to AmountBetween2000And3000; any other code,
                // including unrelated ones, gives Amount3000.
                val type = if (isEdge2000To3000) {
                    "AmountBetween2000And3000"
                } else {
                    "Amount3000"
                }

                // Clear the last-read and inactive-consumption flags before storing the request back
                val userInfoService = model.userInfoService
                val request = userInfoService.moveInRequest
                request.acceptLastRead = false
                request.inactiveConsumption = false
                // The write-back happens before onPowerTypeSelected, so both flags are already
                // false when the presenter runs.
                userInfoService.moveInRequest = request

                presenter.onPowerTypeSelected(model.moveAddress, type, disposable)
            }
        }


    }
}
