package app.profile

import app.token.TokenService
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.functions.Consumer

// Names the profile handlers use for members that stand under other names.

/** The login-verify error codes go to PostLoginViewModel's error code output, as ErrorCodeHandler does. */
internal typealias LoginVerifyErrorCodeHandler = ErrorCodeHandler

/** The biometric binding runs on the settings view model (keychain, user info, token, router). */
typealias BiometricBindingViewModel = SettingsViewModel

/** The token saved with the biometric binding: the refresh token (stored with the uid). */
val TokenService.token: String? get() = refreshToken

val ThirdPartyAuthViewModel.ThirdPartyAuthOutput.alreadyLinked get() = accountAlreadyLinked

// The register form's check states of the e-mail and mobile fields.
val EBillingEmailPresenter.Output.emailCheckStatus: BehaviorRelay<Any> get() = emailAddressErrorTip
val EBillingEmailPresenter.Output.phoneCheckStatus: BehaviorRelay<Any> get() = mobileNumberErrorTip

val PersonalInfoViewModel.Output.uploadErrorCode: BehaviorRelay<Any?> get() = upLoadFileError

/** The display name change succeeded (DisplayNameUpdateSuccessHandler passes a marker text). */
val NicknameViewModel.Output.showSuccess: Consumer<String> get() = Consumer { updateSuccess.accept(Unit) }

val app.api.UserInfoService2.profileDataModel get() = profileData
