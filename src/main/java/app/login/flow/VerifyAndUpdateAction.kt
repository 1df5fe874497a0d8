/*
 * Handles an OTP submitted from profile setup, given the previous screen's name and the code. For
 * the listed move-in and verify-ID screens it verifies through the move-in view model's service;
 * on success it writes the verified contact into that model's stored user data and then routes.
 * For any other screen it calls verifyAndUpdateProfile, materializing results so that
 * ScreenCallbackLambda sees each one, and hands elements to VerifyProfileHandler. Both paths add
 * their subscription to the shared CompositeDisposable, so disposing it cancels pending requests.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import app.billing.flow.CallbackAction
import app.billing.flow.MiscUtils
import app.login.callbacks.ScreenCallbackLambda
import movein.MoveInViewModel as MoveInFlowViewModel
import app.rx.RxUtils
import app.rx.elements
import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.login.models.EmailEntity

class VerifyAndUpdateAction(private val model: SetupProfileViewModel, private val disposable: CompositeDisposable) : (Pair<String, String>) -> Unit {
    override fun invoke(vals: Pair<String, String>) {
        if (vals.first == "TurnOffDateScreen" ||
                vals.first == "UpdateProfileScreen" ||
                vals.first == "MoveInVerifyIdScreen" ||
                vals.first == "MyServiceVerifyIdScreen" ||
                vals.first == "AlraVoVerifyIdScreen" ||
                vals.first == "AlraVoAlreadyVerifyIdScreen" ||
                vals.first == "MoveInAlreadyVerifyIdScreen" ||
                vals.first == "MoveInSummaryScreen") {
            // These screens verify the OTP through the move-in flow
            val countryCode = model.profileModel.countryCode
            // Empty values become null, so a blank country code, mobile or email is passed as
            // absent. When building the phone number, verifyByMoveIn then treats null as an empty
            // string.
            val newCountryCode = if (countryCode != null && countryCode.length > 0) model.profileModel.countryCode else null
            val mobile = model.profileModel.mobile
            val newMobile = if (mobile != null && mobile.length > 0) model.profileModel.mobile else null
            val email = model.profileModel.email
            val newEmail = if (email != null && email.length > 0) model.profileModel.email else null
            // A missing type becomes "", which is not "PROFILE_MOBILE", so the e-mail OTP is the
            // one verified.
            val type = model.profileModel.type ?: ""
            val otp = vals.second
            val lastFragmentName = vals.first
            verifyByMoveIn(model.moveInViewModel, otp, type == "PROFILE_MOBILE", newCountryCode, newMobile, newEmail, lastFragmentName, type)
        } else {
            val otp = vals.second
            model.activityIndicator.acquire()
            // Any type other than "PROFILE_MOBILE", including null, is sent as "email".
            val type = if (model.profileModel.type == "PROFILE_MOBILE") "phone" else "email"
            val mobile = model.profileModel.mobile
            // A non-empty mobile is joined with its country code; otherwise the request carries an
            // empty mobile.
            val newMobile = if (mobile != null && mobile.length > 0) {
                MiscUtils.concat(model.profileModel.countryCode, model.profileModel.mobile)
            } else {
                ""
            }
            val newEmail = model.profileModel.email.toString()
            val title = model.profileModel.title.toString()
            val req = Bodys.`VerifyAndUpdateProfileReq`(newEmail, newMobile, type, title, otp = otp)
            // materialize turns failures into Notification items, so ScreenCallbackLambda 14 sees
            // errors through onNext. doFinally runs CallbackAction on completion or disposal.
            val observable = RxUtils.subscribeOnIo(model.clpService.verifyAndUpdateProfile(req)).materialize().doFinally(CallbackAction(model, 12))
            val screenCallback = ScreenCallbackLambda(model, 14)
            val observable1 = observable.doOnNext { screenCallback.invoke(it) }.elements()
            // Results are observed on the main thread and passed to VerifyProfileHandler; the
            // subscription joins the shared disposable.
            RxUtils.addTo(RxUtils.observeOnMain(observable1).subscribeBy(onNext = VerifyProfileHandler(model, disposable)), disposable)
        }
    }

    /**
     * Mobile profiles verify the SMS code, others the e-mail code, through the move-in view model's
     * service; the overlay shows during the request. On code 200 the verified contact is written to the
     * move-in request, profile and identity status, and routeAfterProfileCheck picks the next screen.
     * A failed request goes to output.showError; another code changes nothing.
     */
    private fun verifyByMoveIn(
        vm: MoveInFlowViewModel, otp: String, byMobile: Boolean, countryCode: String?, mobile: String?,
        email: String?, lastFragmentName: String, type: String,
    ) {
        val api = vm.clpServiceV2
        // The phone request carries the OTP and the country code concatenated with the mobile,
        // nulls as empty; for example "65" and "81234567" give "6581234567", and a null country
        // code gives just "81234567".
        val verified: Observable<Boolean> = if (byMobile) {
            api.verifyPhoneOtp(Bodys.EditPhoneOtpVerifyReq(otp, (countryCode ?: "") + (mobile ?: ""))).map { it.code == 200 }
        } else {
            // The e-mail request carries the OTP, the new email (possibly null) and the current
            // email from userInfoServiceV2.
            api.verifyEditEmailOtp(Bodys.EditEmailOtpVerifyReq(otp, email, vm.userInfoServiceV2.getEmail())).map { it.code == 200 }
        }
        // The indicator is acquired at subscription and released in doFinally, so it is freed
        // after success, error or disposal.
        val subscription = verified
            .doOnSubscribe { vm.activityIndicator.acquire() }
            .applySchedulers()
            .doFinally { vm.activityIndicator.release() }
            .subscribeBy(
                onNext = { ok -> if (ok) onMoveInVerified(vm, byMobile, mobile, email, lastFragmentName, type) },
                onError = { vm.output.showError.accept(it) },
            )
        RxUtils.addTo(subscription, disposable)
    }

    /**
     * Writes the verified contact to the move-in request, profile data and identity status;
     * profile data and identity status are skipped when they are null.
     */
    private fun onMoveInVerified(
        vm: MoveInFlowViewModel, byMobile: Boolean, mobile: String?, email: String?, lastFragmentName: String, type: String,
    ) {
        val userInfo = vm.userInfoServiceV2
        val info = userInfo.moveInRequest
        // Only the verified channel is written: a mobile verification leaves the e-mail fields
        // untouched, and an e-mail verification leaves the mobile fields untouched.
        if (byMobile) {
            info.mobile = mobile
            // The optional-update fields and identity status take "" in place of a null contact,
            // while the request's main field keeps the null.
            info.updateOptionalMobile = mobile ?: ""
            userInfo.profileData?.phoneId = mobile
            userInfo.profileData?.phoneIdVerified = true
            userInfo.identityStatus?.phoneId = mobile ?: ""
            userInfo.identityStatus?.phoneIdVerified = true
        } else {
            info.email = email
            info.updateOptionalEmail = email ?: ""
            // The profile's e-mail list is replaced by one entry without a type.
            userInfo.profileData?.email = listOf(EmailEntity(null, email))
            userInfo.profileData?.emailVerified = true
            userInfo.identityStatus?.email = email ?: ""
            userInfo.identityStatus?.emailVerified = true
        }
        // The request is flagged as OTP-verified and stored back before routeAfterProfileCheck
        // picks the next screen from the previous screen name and type.
        info.isMoveInOTP = true
        userInfo.moveInRequest = info
        MoveInFlowViewModel.routeAfterProfileCheck(vm, lastFragmentName, type)
    }
}
