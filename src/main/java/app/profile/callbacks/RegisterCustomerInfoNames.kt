package app.profile.callbacks

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import app.profile.forms.toCellConfig

import com.belvavex.clp_revamp.modules.profile.screen.RegisterCustomerInfoScreen

/** The form's model (the one the screen was opened with), as CollectRegisterAccountFields fills it. */
val RegisterCustomerInfoScreen.registerAccountModel get() = registerAccount

// RegisterVerifyLambda / VerificationMethodsHandler read the register view model in a holder form:
// accountViewModel().form.verificationMethod.value.get(), viewModel.uiState.typeRelay.current.get().
class CurrentValue<T : Any>(private val relay: com.jakewharton.rxrelay2.BehaviorRelay<T>) {
    val value get() = java.util.concurrent.atomic.AtomicReference(relay.value)
    val current get() = value
    fun accept(item: T) = relay.accept(item)
}

class RegisterFormState(private val state: app.profile.RegisterAccountViewModel.Output) {
    val verificationMethod get() = CurrentValue(state.displayType)
    val typeRelay get() = verificationMethod
}

val app.profile.RegisterAccountViewModel.form get() = RegisterFormState(state)
val app.profile.RegisterAccountViewModel.uiState get() = form
/** The labels are checked again after an error tip changed (the Next button's state). */
fun app.profile.RegisterAccountViewModel.revalidate() = updateNextButton()
val com.belvavex.clp_revamp.modules.profile.screen.RegisterAccountVerifyScreen.viewModel get() = registerViewModel

/** The verification method a validated account offers. */
typealias VerificationMethodType = AccountType

/** RegisterReviewScreen's invalid-information notice (the form's sixth label, the one the screen fills with nothing). */
val app.ui.binding.FormViewBinding.tvInformationInvalid: android.view.View get() = footerText

// ThirdPartyAuthItemClick / ThirdPartyAuthRetryHandler read the linked-accounts list in a holder form:
// output.data.authList.get(), output.refresh.accept(output.refresh.a.get()) (re-emit the current list).
class ThirdPartyAuthListHolder(private val relay: com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<com.belvavex.clp_revamp.modules.profile.models.ThirdPartyAuthModel>>) {
    val authList get() = java.util.concurrent.atomic.AtomicReference(relay.value)
    val a get() = authList
    fun accept(list: ArrayList<com.belvavex.clp_revamp.modules.profile.models.ThirdPartyAuthModel>?) {
        relay.accept(list ?: return)
    }
}

val app.profile.ThirdPartyAuthViewModel.ThirdPartyAuthOutput.data get() = ThirdPartyAuthListHolder(thirdPartyAuthList)
val app.profile.ThirdPartyAuthViewModel.ThirdPartyAuthOutput.refresh get() = ThirdPartyAuthListHolder(thirdPartyAuthList)

fun com.belvavex.clp_revamp.modules.profile.screen.ThirdPartyAuthenticationScreen.showUnbindAccountDialog(
    model: com.belvavex.clp_revamp.modules.profile.models.ThirdPartyAuthModel, index: Int
) = com.belvavex.clp_revamp.modules.profile.screen.ThirdPartyAuthenticationScreen.showUnbindAccountDialog(this, model, index)

/** ProfileScreen's view model output under ProfileWebviewHandler's names (the in-app browser URL). */
val app.profile.ProfileViewModel.events get() = output
val app.profile.ProfileViewModel.Output.webviewUrl get() = webviewEvents

/** The OTP field of the verify form (OtpVerifyScreen's footerView). */
val app.ui.binding.TenVariantBinding.editText: android.view.View get() = footerView as android.view.View

/** A relay's current value in the shrunk holder form (`relay.a.get()`). */
val <T : Any> com.jakewharton.rxrelay2.BehaviorRelay<T>.a: java.util.concurrent.atomic.AtomicReference<T?>
    get() = java.util.concurrent.atomic.AtomicReference(value)

/** The survey's thank-you page, when the submit returned one. */
fun com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView.showThankYouPage(
    response: com.belvavex.clp_revamp.modules.common.models.SurveySubmitThankYouPageResponse?
) {
    handleSurveyResult(response ?: return)
}

/** An error-code handler written as (code, message) -> Unit (ScreenActionLambda's REC submit). */
fun Throwable.getErrorCode(handler: (String, String) -> Unit) =
    getErrorCode { code: String, message: String? -> handler(code, message ?: "") }

/** The signed-in user's id (ActionFunction's device-info request). */
val app.api.UserInfoService2.userId: String get() = getUserId()

/** flatMap through movein's FunctionAdapter2 as ScreenClickListener kind 19 uses it (the identity-status request). */
@Suppress("UNCHECKED_CAST")
fun <T : Any> io.reactivex.Observable<T>.flatMap(mapper: movein.flow.FunctionAdapter2): io.reactivex.Observable<com.belvavex.clp_revamp.modules.login.models.CheckIdentityStatusResponse> =
    flatMap { value: T -> mapper.apply(value) as io.reactivex.ObservableSource<com.belvavex.clp_revamp.modules.login.models.CheckIdentityStatusResponse> }

/**
 * The OTP coordinator's send result relay, as TriggerOtpVerifyHandler resets it after opening the verify screen (the
 * relay replays its last value, so an unreset "triggerVerifyOtp" would open the verify screen again on return).
 */
class LoginOtpInputs(val verifyOtpRelay: com.jakewharton.rxrelay2.BehaviorRelay<Any>)

val app.profile.LoginOtpCoordinator.inputs get() = LoginOtpInputs(output.triggerEvent)

/** The option row's look for its label (its title is what ActionFunction tracks for a language row). */
fun app.profile.forms.Language.item() = toCellConfig()
