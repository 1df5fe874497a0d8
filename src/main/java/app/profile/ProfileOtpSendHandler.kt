/*
 * Sends an OTP for a profile mobile or email change through the edit view model and ties the
 * request to the given disposables. A model with both a deliver id and a deliver value uses the
 * combined login OTP request. Otherwise a plain email OTP or phone OTP is sent.
 */
package app.profile

import app.billing.flow.MiscUtils
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.services.api.Bodys.LoginSendOtpNewReq
import io.reactivex.disposables.CompositeDisposable

class ProfileOtpSendHandler(private val presenter: PostLoginViewModel,
                            private val disposables: CompositeDisposable) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
            val profileModel = value as ProfileModel
            if (!profileModel.deliverId.isNullOrEmpty() && !profileModel.deliverValue.isNullOrEmpty()) {
                // Any type other than "PROFILE_EMAIL" is treated as phone, including null.
                val type = if (profileModel.type == "PROFILE_EMAIL") "email" else "phone"
                val deliver = if (profileModel.type == "PROFILE_EMAIL") profileModel.email else MiscUtils.concat(profileModel.countryCode, profileModel.mobile)
                presenter.editMobileOrEmailViewModel.sendLoginOtp(LoginSendOtpNewReq(profileModel.deliverId, profileModel.deliverValue, type, deliver, profileModel.isUpdate), true, disposables)
            } else {
                if (profileModel.type == "PROFILE_EMAIL") {
                    presenter.editMobileOrEmailViewModel.sendEmailOtp(profileModel.email ?:"", disposables)
                } else {
                    // Null parts become empty, so country code 44 with mobile 7700 gives "447700",
                    // and a null mobile gives just "44".
                    presenter.editMobileOrEmailViewModel.sendPhoneOtp("${profileModel.countryCode.orEmpty()}${profileModel.mobile.orEmpty()}", disposables)
                }
            }

    }
}
