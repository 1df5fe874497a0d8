package app.profile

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
