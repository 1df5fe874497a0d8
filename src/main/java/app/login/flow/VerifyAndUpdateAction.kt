package app.login.flow

import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import app.billing.flow.CallbackAction
import app.billing.flow.MiscUtils
import app.login.callbacks.ScreenCallbackLambda
import app.dorrinor.ActionConsumer
import movein.flow.ConsumerAdapter
import movein.flow.FloorUnitOrEmailOtpAction
import movein.flow.FunctionAdapter2
import movein.MoveInViewModel as MoveInFlowViewModel
import movein.flow.OtpVerifyAction
import movein.flow.RouterActionHandler
import app.movein.callbacks.RxResultMapper
import app.rx.RxUtils
import app.rx.elements

/**
 * The pair is (screen name, OTP). The screen name decides between the move-in OTP flow and the
 * profile update request.
 */
class VerifyAndUpdateAction(private val model: SetupProfileViewModel, private val disposable: CompositeDisposable) : (Pair<String, String>) -> Unit {
    override fun invoke(vals: Pair<String, String>) {
        if (vals.first == "TurnOffDateScreen" ||
                vals.first == "UpdateProfileScreen" ||
                vals.first == "MoveInVerifyIdScreen" ||
                vals.first == "MyServiceVerifyIdScreen" ||
                vals.first == "AlraVoVerifyIdScreen" ||
                vals.first == "AlraVoAlreadyVerifyIdScreen" ||
                vals.first == "MoveInAlreadyVerifyIdScreen") {
            // These screens verify the OTP through the move-in flow
            val countryCode = model.profileModel.countryCode
            // Empty strings become null, so blank contact fields reach the OTP actions as absent
            // rather than "".
            val newCountryCode = if (countryCode != null && countryCode.length > 0) model.profileModel.countryCode else null
            val mobile = model.profileModel.mobile
            val newMobile = if (mobile != null && mobile.length > 0) model.profileModel.mobile else null
            val email = model.profileModel.email
            val newEmail = if (email != null && email.length > 0) model.profileModel.email else null
            val type = model.profileModel.type ?: ""
            val otp = vals.second
            val lastFragmentName = vals.first
            val moveInViewModel = model.moveInViewModel
            // Mobile profiles verify by phone, others by email
            val mobileViewModel: MoveInFlowViewModel? = if (type == "PROFILE_MOBILE") moveInViewModel else null
            if (mobileViewModel != null) {
                val indicator = mobileViewModel.activityIndicator
                // The indicator consumers bracket the request: one runs before the flatMap, the
                // other after each result.
                val observable = Observable.just(Unit).doOnNext(ActionConsumer(indicator, 0))
                val otpAction = FloorUnitOrEmailOtpAction(mobileViewModel, otp, newCountryCode, newMobile, 0)
                val observable1 = observable.flatMap(RxResultMapper(otpAction, 29)).doOnNext(ActionConsumer(indicator, 1))
                val routerAction = RouterActionHandler(mobileViewModel, 9)
                val observable2 = observable1.doOnNext(ConsumerAdapter(routerAction, 28))
                // Results are delivered on the main thread. Adding to the disposable ends this
                // subscription when it is cleared.
                RxUtils.addTo(RxUtils.observeOnMain(observable2).subscribeBy(onNext = FloorUnitOrEmailOtpAction(mobileViewModel, newMobile, lastFragmentName, type, 1)), disposable)
            } else {
                val indicator = moveInViewModel.activityIndicator
                val observable = Observable.just(Unit).doOnNext(ActionConsumer(indicator, 0))
                val otpAction = OtpVerifyAction(moveInViewModel, otp, newEmail)
                val observable1 = observable.flatMap(FunctionAdapter2(otpAction, 0)).doOnNext(ActionConsumer(indicator, 1))
                val routerAction = RouterActionHandler(moveInViewModel, 10)
                val observable2 = observable1.doOnNext(ConsumerAdapter(routerAction, 29))
                RxUtils.addTo(RxUtils.observeOnMain(observable2).subscribeBy(onNext = FloorUnitOrEmailOtpAction(moveInViewModel, newEmail, lastFragmentName, type, 2)), disposable)
            }
        } else {
            val otp = vals.second
            model.activityIndicator.acquire()
            // Only PROFILE_MOBILE sends "phone". Every other type, including null, sends "email".
            val type = if (model.profileModel.type == "PROFILE_MOBILE") "phone" else "email"
            val mobile = model.profileModel.mobile
            // A null or empty mobile sends "" instead of the country code alone.
            val newMobile = if (mobile != null && mobile.length > 0) {
                MiscUtils.concat(model.profileModel.countryCode, model.profileModel.mobile)
            } else {
                ""
            }
            // toString on a null email or title yields the text "null", not an empty string.
            val newEmail = model.profileModel.email.toString()
            val title = model.profileModel.title.toString()
            val req = Bodys.`VerifyAndUpdateProfileReq`(newEmail, newMobile, type, title, otp = otp)
            // materialize turns failures into Notification items, so ScreenCallbackLambda 14 sees
            // errors through onNext. doFinally runs CallbackAction on completion or disposal.
            val observable = RxUtils.subscribeOnIo(model.clpService.verifyAndUpdateProfile(req)).materialize().doFinally(CallbackAction(model, 12))
            val screenCallback = ScreenCallbackLambda(model, 14)
            val observable1 = observable.doOnNext { screenCallback.invoke(it) }.elements()
            RxUtils.addTo(RxUtils.observeOnMain(observable1).subscribeBy(onNext = VerifyProfileHandler(model, disposable)), disposable)
        }
    }
}
