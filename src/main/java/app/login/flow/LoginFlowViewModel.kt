/*
 * Drives profile completion after login. submitProfile shows the progress overlay, sends the
 * update request and passes the materialized result first to UpdateProfileResultHandler, then
 * passes successful values to UpdateProfileSuccessHandler. onTriggerEvent publishes the event name
 * and then chooses one of three places to go: the account-combining screen, the router root, or
 * biometric confirmation. The choice rests on a stored per-user preference and on the biometric
 * credentials in the keychain.
 */
package app.login.flow

import api.ApiService
import app.api.UserInfoService2
import app.token.TokenService
import app.relay.newStringRelay
import app.rx.elements
import app.keychain.KeychainModule
import app.login.callbacks.CallbackDispatchConsumer
import app.login.callbacks.DispatchFunction
import app.login.callbacks.ScreenCallbackLambda
import app.navigation.MainRouter
import app.relay.EventRelay
import io.reactivex.rxkotlin.addTo as disposeWith
import app.rx.applySchedulers as prepareForSubscribe
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.login.models.TriggerEventModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class LoginFlowViewModel(
    val router: MainRouter,
    val activityIndicator : ProgressOverlay,
    val userInfoServiceV2: UserInfoService2,
    tokenService : TokenService,
    val clpServiceV2: ApiService,
    val keychainModule: KeychainModule,

    ) : ViewModelDispatcher() {


    data class Output(
        val showErrorHandler: EventRelay<String>,
        val triggerEventStatus: EventRelay<String>
    ) {
        /**
         * These are aliases of the same two relays, so accepting on either name reaches the same
         * subscribers.
         */
        val errorCode: EventRelay<String> get() = showErrorHandler
        val events: EventRelay<String> get() = triggerEventStatus
    }

    val output = Output(
        newStringRelay("create(...)"),
        newStringRelay("create(...)")
    )

    companion object {
        // The event name is published first, even when it is empty; an empty name ends here with
        // no navigation.
        fun onTriggerEvent(viewModel: LoginFlowViewModel, triggerEventModel: TriggerEventModel) {
            viewModel.output.triggerEventStatus.accept(triggerEventModel.eventName)
            if (triggerEventModel.eventName.isNotEmpty()) {
                if (triggerEventModel.eventName == "NotConsolidated") {
                    viewModel.router.navigateTo(MainRoute.CombineAccount())
                }
                else {
                    // Biometric binding check
                    val uid = viewModel.userInfoServiceV2.profileData?.uid
                    // The key is per user: for uid u1 it becomes BiometricConfirmNotShowKey
                    // followed by u1. A null uid adds the text null through string concatenation.
                    val key = "BiometricConfirmNotShowKey" + uid
                    val keychain = viewModel.keychainModule as KeychainModuleUtils
                    // A missing or non-Boolean preference counts as false, so the confirmation
                    // screen can still be shown.
                    val isNotShowConfirm = keychain.getPreference(key) as? Boolean ?: false
                    val bindingCredentials = keychain.getCredentials("BiometricBindingKey")
                    // The app returns to the root if the user opted out or if the biometric
                    // binding already belongs to this uid; otherwise the confirmation screen
                    // opens.
                    if (isNotShowConfirm || bindingCredentials.username == uid) {
                        viewModel.router.popToRoot()

                    } else {
                        viewModel.router.navigateTo(MainRoute.BiometricConfirm())
                    }
                }
            }
        }
    }

    fun submitProfile(profileModel: ProfileModel, disposeBag: CompositeDisposable) {
        activityIndicator.acquire()
        // Any type other than exactly PROFILE_MOBILE, including null, is sent as email.
        val type = if (profileModel.type == "PROFILE_MOBILE") "phone" else "email"
        // Example: country code 852 with mobile 91234567 gives 852-91234567, and a null or empty
        // mobile gives an empty string.
        val mobile = if (profileModel.mobile?.isNotEmpty() == true) profileModel.countryCode + "-" + profileModel.mobile else ""
        val body = Bodys.UpdateAndCompleteProfileReq(
            profileModel.email.toString(),
            mobile,
            type,
            profileModel.title.toString(),
            profileModel.name.toString()
        )
        // just(Unit).flatMap delays the request until subscription. materialize turns a failure
        // into a notification, so the overlay is released on error or completion, the result
        // handler sees every notification, and elements() passes only values on to the success
        // handler.
        Observable.just(Unit)
            .flatMap { clpServiceV2.updateAndCompleteProfile(body).prepareForSubscribe().materialize() }
            .doOnNext { if (!it.isOnNext) activityIndicator.release() }
            .doOnNext { UpdateProfileResultHandler(this).invoke(it) }
            .elements()
            .subscribeBy(onNext = UpdateProfileSuccessHandler(this, type))
            .disposeWith(disposeBag)
    }

    val userInfoService: UserInfoService2 get() = userInfoServiceV2

    /**
     * This instance form delegates to the companion function with this view model.
     */
    fun onTriggerEvent(triggerEventModel: TriggerEventModel) = onTriggerEvent(this, triggerEventModel)
}
