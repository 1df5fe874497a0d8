/*
 * Handles an eligibility-login check during profile setup. On code 200, a contact that needs
 * binding starts a mobile or email OTP request chosen by ProfileInfo.type; otherwise the indicator
 * is hidden and the existing contacts go to the exists handlers. Each OTP request runs through
 * RxUtils scheduling, and its materialized errors push their code to codeErrorRelay. The resulting
 * subscription is passed to RxUtils.DefaultSimpleApplicationDelegate along with the shared
 * CompositeDisposable.
 */
package app.login.flow

import app.rx.elements
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.login.models.EligibilityCheckLoginResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

internal class EligibilityLoginCheckHandler(
    private val contactModel: ProfileSetupViewModel,
    private val routeParams: ProfileInfo,
    private val disposables: CompositeDisposable
) : (EligibilityCheckLoginResponse?) -> Unit {
    override fun invoke(response: EligibilityCheckLoginResponse?) {
        if (response == null) {
            return
        }
        if (response.code == 200) {
            val data = response.data
            // Binding is needed when email and phone are both null or empty, or when canLogin is
            // false. A null data counts as empty, and a null canLogin alone does not require
            // binding.
            val needBind = (
                    data?.email.isNullOrEmpty() &&
                            data?.phone.isNullOrEmpty()
                    ) || (data?.canLogin == false)
            val profileModel = this.contactModel
            val accessToken = this.routeParams

            if (needBind) {
                // The when yields the type only for PROFILE_MOBILE, so every other type takes the
                // email OTP branch.
                val editProfileOtpReq = when {
                    accessToken.type == "PROFILE_MOBILE" -> accessToken.type
                    else -> null
                }
                if (editProfileOtpReq != null) {
                    // The number sent is country followed by mobile, e.g. "852" and "12345678"
                    // give "85212345678". elements() is applied after the error side effect,
                    // before EditMobileOtpHandler receives items.
                    val disposable = RxUtils
                        .applySchedulers(profileModel.clpServiceV2.sendPhoneOtp(Bodys.EditPhoneOtpReq(accessToken.country + accessToken.mobile)))
                        .materialize()
                        .doOnNext { n -> n.error?.getErrorCode { code, _ -> profileModel.profileSetupOutput.codeErrorRelay.accept(code) } }
                        .elements()
                        .let {
                            RxUtils.wrap(it)
                        }
                        .subscribeBy(
                            onNext = EditMobileOtpHandler(
                                editProfileOtpReq,
                                accessToken,
                                profileModel
                            )
                        )
                    RxUtils.DefaultSimpleApplicationDelegate(disposable, disposables)
                } else {
                    val disposable = profileModel.clpServiceV2.sendEmailOtp(Bodys.EditEmailOtpReq(accessToken.email)).run {
                        RxUtils.applySchedulers(this)
                    }.materialize().doOnNext { n -> n.error?.getErrorCode { code, _ -> profileModel.profileSetupOutput.codeErrorRelay.accept(code) } }.elements().let {
                        RxUtils.wrap(it).subscribeBy(
                            onNext = EditEmailOtpHandler(
                                profileModel,
                                accessToken
                            )
                        )
                    }
                    RxUtils.DefaultSimpleApplicationDelegate(disposable, disposables)
                }
            } else {
                profileModel.activityIndicator.hide()
                // From the bind screen, a user who already has both email and phone and can log in
                // is rejected with InvalidEmailAndMobileWhenUpdateProfile as an Int.
                if (accessToken.lastFragmentName == "LoginIdBindMobileOrEmailScreen" &&
                    !data?.email.isNullOrEmpty() &&
                    !data?.phone.isNullOrEmpty() &&
                    data?.canLogin == true
                ) {
                    profileModel.profileSetupOutput.errorCodeOutput.accept(
                        ErrorCode.InvalidEmailAndMobileWhenUpdateProfile.code.toInt()
                    )
                    return
                }
                if (accessToken.type == "PROFILE_MOBILE") {
                    profileModel.handleMobileExists(response.data?.email, response.data?.phone
                        , accessToken)
                } else {
                    profileModel
                        .handleEmailExists(response.data?.email, response.data?.phone, accessToken)
                }
            }
        }
        else {
            // A non-200 code is emitted unchanged and the indicator is hidden; the binding
            // branches above do not hide it.
            contactModel.profileSetupOutput.errorCodeOutput.accept(response.code)
            contactModel.activityIndicator.hide()
        }
    }
}
