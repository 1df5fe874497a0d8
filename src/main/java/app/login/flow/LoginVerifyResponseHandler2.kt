/*
 * Handles a login verification response. Code 200 does nothing here, the sub-account code
 * navigates on with the response data, and any other code is published as an error. The overlay is
 * released in every case.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.login.models.LoginVerifyResponse

class LoginVerifyResponseHandler2(val owner: LoginByIdViewModel) : (LoginVerifyResponse) -> Unit {
    override fun invoke(response: LoginVerifyResponse) {
        if (response.code != 200) {
            if (response.code == ErrorCode.LoginAccountByIDWithSubAccount.code.toInt()) {
                owner.navigateAfterLogin(response.data)
            } else {
                owner.loginByIdBtnOutput.errorCode.accept(response.code.toString())
            }
        }
        owner.activityIndicator.release()
    }
}
