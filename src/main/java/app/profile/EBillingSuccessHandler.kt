/*
 * Handles the reply to an e-billing email submission: on code 200 it routes to the success screen
 * with the account number and submitted emails taken from the model, plus the entrance type, all
 * captured at construction.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import com.belvavex.clp_revamp.modules.profile.models.EBillingSubmitEmailModel
import com.belvavex.clp_revamp.modules.profile.models.EBillingSubmitEmailsResponse

class EBillingSuccessHandler(
    private val owner: BillingEmailViewModel,
    private val submitEmailModel: EBillingSubmitEmailModel,
    private val entranceType: EBillingEntranceType
) : (EBillingSubmitEmailsResponse) -> Unit {
    override fun invoke(res: EBillingSubmitEmailsResponse) {
        // Any other code emits nothing and leaves navigation unchanged.
        if (res.code == 200) {
            owner.router.navigate(
                MainRoute.EBillingSuccess(
                    submitEmailModel.caNumber,
                    submitEmailModel.submitEmails,
                    entranceType
                )
            )
        }
    }
}
