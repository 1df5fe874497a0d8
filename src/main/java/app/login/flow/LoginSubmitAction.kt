/*
 * Stores the login id and type on the view model, then returns the login request as a materialized
 * observable. A true third flag sends SecondaryCA; false sends an empty string.
 */
package app.login.flow

import app.rx.applySchedulers as prepareRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys

class LoginSubmitAction(val owner: LoginByIdViewModel) : (Triple<String, String, Boolean>) -> Any {
    override fun invoke(triple: Triple<String, String, Boolean>): Any {
        owner.loginId = triple.first
        owner.loginType = triple.second
        val body = Bodys.LoginByIdReqBody(triple.first, triple.second, if (triple.third) "SecondaryCA" else "")
        return owner.clpServiceV2.loginByPassword(body).prepareRequest().materialize()
    }
}
