/*
 * Applies the address picked on the move-out confirm screen to the shared move model and goes on
 * to the turn-off date screen; when isSameCa is set, nothing changes and no navigation happens.
 */
package app.moveout

import com.belvavex.clp_revamp.modules.moveout.models.AlraVoConfirmClickModule
import com.belvavex.clp_revamp.modules.navigation.MainRoute

    internal class MoveOutConfirmAction(val owner: MoveOutConfirmRouter) : (AlraVoConfirmClickModule) -> Unit {
        override fun invoke(value: AlraVoConfirmClickModule) {
            if (value.isSameCa) { // is same ca
                // do nothing
            } else {
                value.model.moveOutAddress = value.selectAddressStr
                value.model.ca = value.selectAddressId
                value.model.moveOutEditPop = false

                //if re-edit from summary page, then keep the cs date from summary.
                if (value.model.isFromSummary != true) {
                    // Both null and false for isFromSummary take this branch, so the turn-off
                    // screen opens with no chosen date.
                    value.model.deactivationDate = null
                }
                // The model is saved before navigating, so the next screen reads the updated
                // address and account.
                owner.userInfoServiceV2.updateMoveModel(value.model)

                val date = MainRoute.TurnOffDate()
            owner.router.navigateTo(date)
            }
        }

    }
