/*
 * Handles the reply of an identity status check on the bind-verify-ID screen. A null reply does
 * nothing, so the user stays on the screen. Otherwise the screen's ID number, ID type and name are
 * copied into its identity model through the private setters below. The model is then saved
 * through the verify-ID view model, and the app navigates to the move-in verify-ID route with the
 * same values.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel

import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.login.models.CheckBpIdStatusResponse
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.movein.screens.BindVerifyIdInfoScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class BindVerifyIdResponseHandler(private val screen: BindVerifyIdInfoScreen) :
    (CheckBpIdStatusResponse?) -> Unit {
    override fun invoke(result: CheckBpIdStatusResponse?) {
        result?.let {
            screen.identityModel.setMoveInCanSubmitIdNum(true)
            screen.identityModel.setDisplayIdNumber(screen.idNumber)
            screen.identityModel.setIdType(screen.currentIdType())
            screen.identityModel.setHkName(screen.hkName)
            // The same ID number goes into hkid as well as the display number, whatever the
            // current ID type is.
            screen.identityModel.setHkid(screen.idNumber)
            // Saved only after all five fields are set, so the stored model carries this reply's
            // values.
            screen.verifyIdViewModel().saveIdentity(screen.identityModel)
            // Falls back to an empty status object when the screen has none, so navigation still
            // goes ahead.
            val data = screen.identityStatus ?: IdentityStatusData()
            val type = screen.currentIdType()

            screen.router.navigate(
                MainRoute.MoveInVerifyId(
                    data,
                    AddServiceModel(
                        idType = type,
                        idName = screen.hkName,
                        idNumber = screen.idNumber

                    )
                )
            )
        }
    }
}

// The identity fields of the move-in request set one by one.
private fun MoveInRequestModel.setMoveInCanSubmitIdNum(canSubmit: Boolean) { canSubmitIdNum = canSubmit }
private fun MoveInRequestModel.setDisplayIdNumber(number: String) { displayIdNumber = number }
private fun MoveInRequestModel.setIdType(type: String) { idType = type }
private fun MoveInRequestModel.setHkName(name: String) { hkName = name }
private fun MoveInRequestModel.setHkid(id: String) { hkid = id }
