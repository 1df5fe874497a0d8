/*
 * Drives the move-in identity and address steps. bind wires the later button and the ID submit
 * button to navigation and to the ID status check, while checkIdentityStatus and updateBpIdStatus
 * call the API directly. Each request emits requestStart and requestFinish on
 * triggerRequestActionStatus, and a non-200 reply sends its message to showErrorHandler. The user
 * service's moveInRequest is shared state: the later-click path and routeByClientLink change it
 * and write it back, and routeByClientLink then reads its client-link flags to pick the next
 * route.
 */
package app.login.flow

import api.ApiService
import app.api.UserInfoService2
import app.keychain.KeychainModule
import app.navigation.MainRouter
import app.profile.PersonalInfoViewModel
import app.relay.ErrorRelay
import app.relay.StateRelay
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.rxkotlin.addTo
import app.utils.toHandleError
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckBpIdRequest
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class MoveInAddressViewModel(
    val router: MainRouter,
    val userInfoService: UserInfoService2,
    val activityIndicator: ProgressOverlay,
    personalInfoViewModel: PersonalInfoViewModel,
    val clpServiceV2: ApiService,
    private val keychainService: KeychainModule
) : ViewModelDispatcher() {

    /**
     * Relays are passed by position, and the trailing comments name the Output field each one
     * fills, so their order must match the constructor.
     */
    val output = Output(
        StateRelay.create(), // triggerRequestActionStatus
        StateRelay.create(), // showErrorHandler
        ErrorRelay.create(), // errors
        ErrorRelay.create(), // checkBpIdStatusResponse
        StateRelay.create(), // identitySubmitResult
        ErrorRelay.create(), // triggerAlraVoAlreadyVerifyIdOtp
        ErrorRelay.create() // triggerAlraVoVerifyIdOtp
    )

    /**
     * Each call adds new subscriptions to the given bag, so binding twice handles every click
     * twice.
     */
    fun bind(input: Input, disposeBag: CompositeDisposable) {

        // Later click
        input.laterClick.subscribeBy { (from, possibleVerifyType) ->
            when {
                // Source screens are matched by substring in this order, so a value containing
                // several names takes the first matching branch.
                from.contains(AUTHORITY_USER_STATUS_SCREEN) -> {
                    val userId = userInfoService.getUserId()
                    val keychain = keychainService as KeychainModuleUtils
                    // The preference is keyed per user, and a missing or non-Boolean value counts
                    // as not suppressed.
                    val isBiometricConfirmNotShow =
                        keychain.getPreference("BiometricConfirmNotShowKey$userId") as? Boolean
                            ?: false
                    val cr = keychain.getCredentials("BiometricBindingKey")
                    // Biometric setup is offered only when the user has not suppressed it and the
                    // stored biometric credentials hold a user name other than the current id.
                    // Otherwise the user goes home.
                    if (!isBiometricConfirmNotShow && cr.username != userId) {
                        router.navigateTo(MainRoute.BiometricConfirm())
                    } else {
                        router.navigateTo(MainRoute.Home())
                    }
                }
                from.contains(AUTHORITY_LOGIN_APP_PENDING_SCREEN) -> {
                    router.popToRoot()
                }
                from.contains(AUTHORITY_LOGIN_HOME_MOVE_SCREEN) -> {
                    router.navigateTo(MainRoute.VerifyLater(from))
                }
                else -> {
                    // Any other source means the upload is deferred. The request is marked
                    // uploadLater Y with the first document URL cleared, then written back before
                    // navigating.
                    val userObj = userInfoService.moveInRequest
                    userObj.apply {
                        uploadLater = "Y"
                        docUrl1 = ""
                    }
                    userInfoService.moveInRequest = userObj
                    router.navigateTo(
                        MainRoute.VerifyLater(
                            from,
                            possibleVerifyType
                        )
                    )
                }
            }
        }.addTo(disposeBag)

        // Each emitted AddServiceModel starts its own request subscription, which goes into the
        // same bag.
        input.bindIdNextClick.subscribeBy { addServiceModel ->
            Observable.just(1)
                .doOnNext { output.triggerRequestActionStatus.accept("requestStart") }
                .flatMap {
                    // Sends the entered id type, name and number. requestFinish follows only when
                    // a response arrives.
                    clpServiceV2.checkBpIdStatus(CheckBpIdRequest(addServiceModel.idType, addServiceModel.idName, addServiceModel.idNumber))
                }
                .doOnNext { output.triggerRequestActionStatus.accept("requestFinish") }
                .toHandleError()
                .subscribe { response ->
                    when (response.code) {
                        200 -> {
                            // A 200 sends the server message, or an empty string when it is
                            // absent, to identitySubmitResult, which is also exposed as
                            // verifySuccess.
                            output.identitySubmitResult.accept(response.message ?: "")
                        }
                        else -> {
                            output.showErrorHandler.accept(response.message ?: "")
                        }
                    }
                }.addTo(disposeBag)
        }.addTo(disposeBag)
    }

    /**
     * On a 200 with data, this updates moveInRequest and routes through routeByClientLink. A 200
     * without data does nothing.
     */
    fun checkIdentityStatus(disposeBag: CompositeDisposable) {
        Observable.just(1)
            .doOnNext { output.triggerRequestActionStatus.accept("requestStart") }
            .flatMap {
                clpServiceV2.checkMoveInIdentityStatus()
            }
            .doOnNext { output.triggerRequestActionStatus.accept("requestFinish") }
            .doOnError { output.triggerRequestActionStatus.accept("requestFinish") }
            .toHandleError()
            .subscribe { response ->
                when (response.code) {
                    200 -> {
                        // "requestFinish" above is emitted when the call yields a response and
                        // also on an upstream error.
                        response.data?.let { identityStatus ->
                            routeByClientLink(identityStatus)
                        }
                    }
                    else -> output.showErrorHandler.accept(response.message ?: "")
                }
            }.addTo(disposeBag)
    }

    private fun routeByClientLink(data: IdentityStatusData) {
        // When bpList has any entries, only the first entry's bp and ca are copied into
        // moveInRequest. An empty or null list leaves it unchanged.
        data.bpList?.takeIf { it.isNotEmpty() }?.let { imageListIndexed ->
            val userObj = userInfoService.moveInRequest
            userObj.apply {
                bp = imageListIndexed[0].bp
                ca = imageListIndexed[0].ca
            }
            userInfoService.moveInRequest = userObj
        }
        when {
            // The flags are read from moveInRequest, not from data. Null counts as false, so only
            // an explicit true on either flag leads to ConfirmAddress.
            userInfoService.moveInRequest.isClientLink == true ||
                    userInfoService.moveInRequest.isClientLinkNrt == true -> {
                router.navigateTo(MainRoute.ConfirmAddress())
            }
            else -> {
                router.navigateTo(MainRoute.SelectAddressSuper())
            }
        }
    }

    /**
     * Calls checkBpIdStatus with a default CheckBpIdRequest, and on a 200 it signals
     * checkBpIdStatusResponse with Unit.
     */
    fun updateBpIdStatus(disposeBag: CompositeDisposable, updateFinish: () -> Unit) {
        Observable.just(Unit)
            .doOnNext { output.triggerRequestActionStatus.accept("requestStart") }
            .flatMap {
                clpServiceV2.checkBpIdStatus(
                    CheckBpIdRequest()
                )
            }
            .doFinally {
                // doFinally runs once the stream completes, fails or is disposed, so requestFinish
                // and updateFinish are called in every case, including disposal before a reply.
                output.triggerRequestActionStatus.accept("requestFinish")
                updateFinish()
            }
            .toHandleError()
            .subscribeBy { response ->
                when (response.code) {
                    200 -> {
                        output.checkBpIdStatusResponse.accept(Unit)
                    }
                    else -> {
                        output.showErrorHandler.accept(response.message ?: "")
                    }
                }
            }.addTo(disposeBag)
    }

    companion object {
        /**
         * Exposes the private routing step to callers that hold a view model instance.
         */
        fun routeByClientLink(owner: MoveInAddressViewModel, data: IdentityStatusData) = owner.routeByClientLink(data)

        private const val AUTHORITY_USER_STATUS_SCREEN = "ServicesAddedScreen"
        private const val AUTHORITY_LOGIN_HOME_MOVE_SCREEN = "HomeScreen"
        private const val AUTHORITY_LOGIN_APP_PENDING_SCREEN = "AppPendingScreen"
    }


    /**
     * Both streams default to empty, so an input left unset binds nothing.
     */
    data class Input(
        var laterClick: Observable<Pair<String, IdentityStatusData>> = Observable.empty(),
        var bindIdNextClick: Observable<AddServiceModel> = Observable.empty()
    )

    data class Output(
        val triggerRequestActionStatus: StateRelay<Any>,
        val showErrorHandler: StateRelay<Any>,
        val errors: ErrorRelay<Any>,
        val checkBpIdStatusResponse: ErrorRelay<Any>,
        val identitySubmitResult: StateRelay<Any>,
        val triggerAlraVoAlreadyVerifyIdOtp: ErrorRelay<Any>,
        val triggerAlraVoVerifyIdOtp: ErrorRelay<Any>
    ) {
        /**
         * These aliases return the underlying relays. verifyCode and errorCode both return
         * showErrorHandler, so subscribers of either see the same messages.
         */
        val verifySuccess: StateRelay<Any> get() = identitySubmitResult
        val verifyCode: StateRelay<Any> get() = showErrorHandler
        val errorCode: StateRelay<Any> get() = showErrorHandler
        val error: ErrorRelay<Any> get() = errors
    }
}
