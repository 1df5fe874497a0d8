/*
 * Receives a code and message from getErrorCode. Only for the not-eligible-for-auto-pay code does
 * it route to the registered screen with argument 2, and every other code is ignored.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class AutoPayEligibilityHandler(
    private val viewModel: ProfileViewModel
) : (String, String?) -> Unit {

    override fun invoke(code: String, message: String?) {
        if(code==ErrorCode.AccountIsNotEligibleToSetUpAutoPay.code){
            viewModel.router.
            navigate(MainRoute.AutoPayRegistered(2))
        }
    }

}
