/*
 * Opens the e-billing success screen for this account, but only when the response code is exactly
 * 200. Any other code leaves navigation untouched.
 */
package app.action

import com.belvavex.clp_revamp.modules.common.GlobalResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType

internal class EBillSuccessHandler(val `this$0`: BillBreakdownViewModel, val accountNumber: String, val ssoToken: String) : Function1<GlobalResponse, Unit> {
    override fun invoke(it: GlobalResponse) {
        // The ssoToken becomes the only entry of submitEmails.
        if (it.code == 200) `this$0`.router.navigateTo(MainRoute.EBillingSuccess(caNumber = accountNumber, submitEmails = arrayOf(ssoToken), type = EBillingEntranceType.ELECBILL))
    }

}
