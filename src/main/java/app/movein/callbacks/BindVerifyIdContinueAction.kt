/*
 * Handles continue on the ID-binding screen by asking the screen's validator whether the entered
 * data passes. Only on success does it mark the user session as allowed to submit the ID number
 * and route to the NRT verify-ID destination. That route carries the identity status and an
 * AddServiceModel built from the account type, name and number.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.movein.screens.BindVerifyIdInfoScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class BindVerifyIdContinueAction(
    val screen: BindVerifyIdInfoScreen,
) : Lambda<Boolean>(1), (Unit) -> Boolean {

    override fun invoke(unit: Unit): Boolean {
        val validate = screen.validator().isValid()
        if (validate) {
            screen.userSession.setMoveInCanSubmitIdNum(true)
            // Fall back to empty identity data when none was loaded
            val identityStatusData = screen.identityStatusData ?: IdentityStatusData()
            screen.router.navigate(
                MainRoute.MoveInNRTVerifyId(
                    identityStatusData,
                    AddServiceModel(
                        screen.controlAccType(),
                        screen.idName,
                        screen.idNumber,
                    )
                )
            )
        }
        // The result is inverted: true means validation failed and nothing happened, false means
        // navigation was started.
        return !validate
    }
}
