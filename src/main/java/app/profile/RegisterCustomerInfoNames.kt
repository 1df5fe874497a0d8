package app.profile

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode

/** The e-bill email list's size, as EmailListHandler and RegisterEmailListHandler emit it. */
val EBillingEmailPresenter.Output.emailCount get() = eBillEmailListSize

/** The signed-in profile as the login handlers store it (UserInfoService2.profileData). */
var app.api.UserInfoService2.cachedProfile: com.belvavex.clp_revamp.modules.login.models.ProfileDataModel?
    get() = profileData
    set(value) { profileData = value }

var app.api.UserInfoService2.profileModel: com.belvavex.clp_revamp.modules.login.models.ProfileDataModel?
    get() = profileData
    set(value) { profileData = value }

fun io.reactivex.disposables.CompositeDisposable.addDisposable(disposable: io.reactivex.disposables.Disposable) = add(disposable)

/** The settings view model as the biometric option satellites (BiometricOptionsMapper) name it. */
typealias LoginViewModel = SettingsViewModel

/** ThirdPartyAuthenticationScreen's view model as its satellites name it. */
typealias AssociationPresenter = ThirdPartyAuthViewModel

/** The linked-accounts list and the unlink-blocked notice under the satellites' names. */
val ThirdPartyAuthViewModel.ThirdPartyAuthOutput.thirdPartyAuths get() = thirdPartyAuthList
val ThirdPartyAuthViewModel.ThirdPartyAuthOutput.unlinkBlocked get() = accountCannotBeUnlinked

/** flatMap through movein's request lambda: its request kinds return the materialized response. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> io.reactivex.Observable<T>.flatMap(mapper: movein.flow.ActionLambda): io.reactivex.Observable<io.reactivex.Notification<Any>> =
    flatMap { value: T -> mapper.invoke(value) as io.reactivex.ObservableSource<io.reactivex.Notification<Any>> }

// The register form's checks as RegisterValidator calls them (the validators of modules/common).
fun String.isRegisterValidCA(isDigitalService: Boolean = false) =
    com.belvavex.clp_revamp.modules.common.utils.isRegisterValidCA(this, isDigitalService)
fun String.isValidMobile(isDigitalService: Boolean = false) =
    com.belvavex.clp_revamp.modules.common.utils.isValidMobile(this, isDigitalService)
fun String.isValidLandline(isDigitalService: Boolean = false) =
    com.belvavex.clp_revamp.modules.common.utils.isValidLandline(this, isDigitalService)
fun String.checkLetterNSymbol() = com.belvavex.clp_revamp.modules.common.checkLetterNSymbol(this)
fun String.checkLastBillAmount() = com.belvavex.clp_revamp.modules.common.checkLastBillAmount(this)
fun com.belvavex.clp_revamp.modules.common.utils.ValidationResult.isValid() = isValid

/** A relay's current value in the shrunk holder form the register satellites read (`relay.a.get()`). */
val <T : Any> com.jakewharton.rxrelay2.BehaviorRelay<T>.a: java.util.concurrent.atomic.AtomicReference<T?>
    get() = java.util.concurrent.atomic.AtomicReference(value)

// Error-code handlers written as (code, message) -> Unit, as the register and OTP satellites pass them.
@JvmName("getErrorCodeFun") // another declaration of this name has the same JVM signature
fun getErrorCode(error: Throwable, handler: (String, String) -> Unit) =
    error.getErrorCode { code, message -> handler(code, message ?: "") }

fun Throwable.getErrorCode(handler: (String, String) -> Unit) =
    getErrorCode { code: String, message: String? -> handler(code, message ?: "") }

// The contact-edit OTP requests under SendContactOtpAction's names.
fun api.ApiService.editEmailOtp(request: com.belvavex.clp_revamp.modules.services.api.Bodys.EditEmailOtpReq) = sendEmailOtp(request)
fun api.ApiService.editPhoneOtp(request: com.belvavex.clp_revamp.modules.services.api.Bodys.EditPhoneOtpReq) = sendPhoneOtp(request)

/** A relay's current value (UnbindThirdPartyAuthLambda's `relay.get()`). */
fun <T : Any> com.jakewharton.rxrelay2.BehaviorRelay<T>.get(): T? = value

/** Whether the provider is linked (the model's bound flag). */
var com.belvavex.clp_revamp.modules.profile.models.ThirdPartyAuthModel.isBound: Boolean
    get() = bound
    set(value) { bound = value }

// ProfileCallbacks' load / link error handling for the linked-accounts list: a failed load shows the list as it
// was; an unlink refused for its account shows that notice (AccountUnlinkErrorHandler).
typealias LinkErrorCodeHandler = AccountUnlinkErrorHandler

class LoadErrorCodeHandler(private val owner: ThirdPartyAuthViewModel) : (String, String) -> Unit {
    override fun invoke(code: String, message: String) = owner.handleLoadError()
}

fun ThirdPartyAuthViewModel.handleLoadError() = publishThirdPartyAuthList()

/**
 * RegisterAccountLambda's steps: the profile registration request (ScreenActionLambda 14) and its error fallback
 * (ResponseErrorMapper.registerProfileError); kind is the dispatcher index the caller passes.
 */
class FlatMapFunction(private val target: Any, private val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    fun apply(value: Any): Any? = (target as (Any?) -> Any?).invoke(value)
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> io.reactivex.Observable<T>.flatMap(mapper: FlatMapFunction): io.reactivex.Observable<com.belvavex.clp_revamp.modules.profile.models.ProfileRegisterResponse> =
    flatMap { value: T -> mapper.apply(value) as io.reactivex.ObservableSource<com.belvavex.clp_revamp.modules.profile.models.ProfileRegisterResponse> }

fun io.reactivex.Observable<com.belvavex.clp_revamp.modules.profile.models.ProfileRegisterResponse>.onErrorReturn(mapper: FlatMapFunction) =
    onErrorReturn { error -> mapper.apply(error) as com.belvavex.clp_revamp.modules.profile.models.ProfileRegisterResponse }

/** flatMap through ActionFunction: its request kinds (8: the device-info submit, 9: the unbind) return the materialized response. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> io.reactivex.Observable<T>.flatMap(mapper: app.profile.callbacks.ActionFunction): io.reactivex.Observable<Any> =
    flatMap { value: T -> mapper.invoke(value) as io.reactivex.ObservableSource<Any> }

/** The change-password view model as its error satellites name it (ErrorResultHandler, CodeForwardLambda). */
typealias HyperLinkListener = ResetPasswordViewModel

/** The e-billing view model as NotificationSettingNavigator names it (its router leads back to the account's notification settings). */
typealias BillingOwner = EbillingViewModel

// VerifyContactHandler's verify requests: VerifyUpdateLambda (verify and update the profile's email / phone) and
// MultiStepLambda kind 3 (the edit-email OTP check) return their materialized responses.
@Suppress("UNCHECKED_CAST")
fun <T : Any> io.reactivex.Observable<T>.flatMap(mapper: VerifyUpdateLambda): io.reactivex.Observable<io.reactivex.Notification<com.belvavex.clp_revamp.modules.login.models.LoginVerifyResponse>> =
    flatMap { value: T -> mapper.invoke(value) as io.reactivex.ObservableSource<io.reactivex.Notification<com.belvavex.clp_revamp.modules.login.models.LoginVerifyResponse>> }

@Suppress("UNCHECKED_CAST")
fun <T : Any> io.reactivex.Observable<T>.flatMap(mapper: app.movein.ui.MultiStepLambda): io.reactivex.Observable<io.reactivex.Notification<com.belvavex.clp_revamp.modules.profile.models.EditEmailOtpVerifyResponse>> =
    flatMap { value: T -> mapper.invoke(value) as io.reactivex.ObservableSource<io.reactivex.Notification<com.belvavex.clp_revamp.modules.profile.models.EditEmailOtpVerifyResponse>> }

/** The profile's primary email (VerifyContactHandler's old email). */
val app.api.UserInfoService2.currentEmail: String get() = getEmail()
