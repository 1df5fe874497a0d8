/*
 * Handles an auto-pay submit response. On code 200 it clears the terms view model's code relay,
 * then navigates to the bill-approved route with the selected account's ca and the returned
 * reference id. Any other code does nothing.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.AutoPaySubmitResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class AutoPaySuccessLambda(
    private val parent: TermsAgreementViewModel,
    private val screenName: String
) : (AutoPaySubmitResponse) -> Unit {
    override fun invoke(p1: AutoPaySubmitResponse) {
        if (p1.code == 200) {
            parent.output.code.accept("")
            // The sign type depends only on an exact match of "ProfileScreen"; any other screen
            // name, including empty, gets the plain auto-pay type.
            val type = if (screenName == "ProfileScreen") {
                "bill_final_type_auto_pay_from_profile"
            } else {
                "bill_final_type_auto_pay"
            }
            val caItem = parent.userInfoService.selectedAccount.ca
            val dest = MainRoute.RequestForBillApproved(
                caItem,
                finalSignType = type,
                autoReferenceId = p1.data,
            )
            parent.router.navigateTo(dest)
        }
    }
}
