package movein.flow

import accountsearch.LanguageSelectPresenter
import app.billing.flow.AccountFilterViewModel
import app.billing.flow.PpsPaymentViewModel
import app.billing.flow.TransactionHistoryViewModel
import app.cytador.EEUSApplicationViewModel
import app.profile.RegisterAccountViewModel
import app.profile.ResetPasswordViewModel
import app.profile.ThirdPartyAuthViewModel
import app.velvivel.rx.SsoPresenter
import api.ApiService
import movein.MoveInViewModel

// The API service of each owner ActionLambda calls, under the one name it uses.
val MoveInViewModel.clpService: ApiService get() = clpServiceV2
val PpsPaymentViewModel.clpService: ApiService get() = clpServiceV2
val AccountFilterViewModel.clpService: ApiService get() = clpServiceV2
val TransactionHistoryViewModel.clpService: ApiService get() = clpServiceV2
val LanguageSelectPresenter.clpService: ApiService get() = clpServiceV2
val RegisterAccountViewModel.clpService: ApiService get() = apiServiceV2
val ThirdPartyAuthViewModel.clpService: ApiService get() = apiServiceV2
val SsoPresenter.clpService: ApiService get() = apiServiceV2
val EEUSApplicationViewModel.clpService: ApiService get() = clpServiceV2
val ResetPasswordViewModel.clpService: ApiService get() = clpServiceV2

/** The client-link check of the companion, called on the view model instance (MoveInUploadHandler). */
internal fun MoveInViewModel.isClientLinkAny(model: com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel): Boolean =
    MoveInViewModel.isClientLinkAny(model)

// UserInfoService2 under the names the sign-out and edit actions use.
/** Drops the move in and move out in progress / the signed-in user's data. */
internal fun app.api.UserInfoService2.clearRequiredData() = clearCache()
internal fun app.api.UserInfoService2.clearUserInfoData() = clearUserInfo()
/** Signed-in sessions: 0 after a sign out. */
internal var app.api.UserInfoService2.sessionCount: Int
    get() = if (sessionActive) 1 else 0
    set(value) { sessionActive = value > 0 }
/** Stores the edited move-in request. */
internal fun app.api.UserInfoService2.saveMoveInData(model: com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel) {
    moveInRequest = model
}

// The API calls and members of the owners under the names ActionLambda uses.
internal fun ApiService.validateCa(request: com.belvavex.clp_revamp.modules.services.api.Bodys.RegisterValidateCARequest) = validateRegisterCa(request)
internal fun ApiService.validateCaAndEnglishName(request: com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSCaAndEnglishNameReq) =
    checkEeusCaAndEnglishName(request)
internal fun ApiService.addEeusApplication(cToken: String, request: com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSAddApplicationReq) =
    submitEeusApplication(cToken, request)
internal val EEUSApplicationViewModel.progressOverlay: app.subscriptions.ProgressOverlay get() = activityIndicator
internal fun app.api.UserInfoService2.emailAddress(): String = email()
/** The profile to complete after a login: the field still missing is its type (PROFILE_MOBILE / PROFILE_EMAIL). */
internal fun ProfileModel(title: String?, name: String?, countryCode: String?, mobile: String?, email: String?, missingField: String) =
    com.belvavex.clp_revamp.modules.login.models.ProfileModel(title = title, name = name, countryCode = countryCode, mobile = mobile, email = email, type = missingField)
/** Kind 0: the district list of the move-in address search (DistrictLocaleLoader asks it with isClp = true). */
internal fun ApiService.checkMoveIn(lang: String, isClp: Boolean) = getDistrictList(lang, isClp)
/** The else kind: the registration of the OTP step (ResendOtpViewModel, as VerifyOtpFlowAction sends it). */
val app.login.flow.ResendOtpViewModel.clpService: ApiService get() = apiServiceV2
internal fun ApiService.completeRegister(request: com.belvavex.clp_revamp.modules.services.api.Bodys.CompleteRegisterRequest) =
    completeRegistration(request)
