/*
 * Carries what a send-OTP click needs: contact details, the disposable bag, the request body and
 * flags. Only country is mutable, and isFromInstead defaults to false.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.disposables.CompositeDisposable

data class SendOtpClickModule(
    val type: String,
    val mobile: String,
    var country: String,
    val email: String,
    val disposeBag: CompositeDisposable,
    val currClassName: String,
    val canCall: Boolean,
    val requestBody: Bodys.EligibilityCheckAndLoginReq,
    val isFromInstead: Boolean = false)
