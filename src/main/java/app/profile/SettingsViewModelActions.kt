package app.profile

import app.common.language.Language as AppLocale
import app.profile.forms.Language
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckPasswordExist
import io.reactivex.Notification
import io.reactivex.Observable

// The handlers SettingsViewModel.bind calls (this@SettingsViewModel.x), as extensions of the view model.

/** A row of the app settings list: language = the row, value = what it shows (label or switch state). */
typealias AppSettingItem = SectionComponent.OptionItem
typealias AccountPageItem = SectionComponent.OptionItem

/** Asks the service about the account (the init's String) and passes whether a password exists on as a notification; an error answer is read by CheckPasswordErrorLambda. */
fun SettingsViewModel.checkPasswordExist(init: Triple<Language, String, Boolean>): Observable<Notification<Boolean>> =
    apiService.resendEmailVerification(CheckPasswordExist(init.second))
        .map { true }
        .onErrorResumeNext(CheckPasswordErrorLambda.instance)
        .materialize()

fun SettingsViewModel.forwardErrorToStatus(notification: Notification<*>) {
    notification.error?.let { state.errors.accept(it.message.orEmpty()) }
}

/** Builds the settings rows; change password only when a password exists. */
fun SettingsViewModel.initializeOptions(notification: Notification<Boolean>) {
    val passwordExists = notification.value ?: return
    val rows = ArrayList<AppSettingItem>()
    rows.add(AppSettingItem(localeManager.getSavedLanguage(), Language.Language))
    if (passwordExists) rows.add(AppSettingItem(null, Language.ChangePassword))
    rows.add(AppSettingItem(state.biometricSwitch.value, Language.FingerprintId))
    rows.add(AppSettingItem(keychainModule.getPreference("enable_enlarge_font_size_mark") == "enabled", Language.EnlargeFontMode))
    state.appSettingList.accept(rows)
}

/** Biometrics recognised on opting in: the profile is bound (uid + refresh token, what express login refreshes with). */
fun SettingsViewModel.initGrantAccessAformality() {
    keychainModule.saveCredentials("BiometricBindingKey", userInfoServiceV2.profileData?.uid ?: "", tokenService.refreshToken ?: "")
    state.biometricSwitch.accept(true)
}

/** Shows the biometric switch state in the fingerprint row. */
fun SettingsViewModel.updateBiometricSwitchStatus(item: AppSettingItem) {
    state.appSettingList.accept(state.appSettingList.value.orEmpty().map {
        if (it.language == Language.FingerprintId) AppSettingItem(state.biometricSwitch.value, it.language, it.verifiedStatus) else it
    })
}

fun SettingsViewModel.showRetryCount(count: Int) {
    state.biometricSwitch.accept(false)
    state.biometricFail.accept(Unit)
}

fun SettingsViewModel.clearBiometricBindingStatus() {
    keychainModule.clearCredentials("BiometricBindingKey")
    state.biometricSwitch.accept(false)
}

fun SettingsViewModel.enlargeFontModeSettingStatus(enabled: Boolean) =
    keychainModule.putPreference(if (enabled) "enabled" else "later", "enable_enlarge_font_size_mark")

fun SettingsViewModel.routeActionInSetting(item: Language) = SettingsItemSelectHandler(this).invoke(item)

/** Saves and applies the chosen app language. */
fun SettingsViewModel.setNewLocale(choice: Pair<Language, EntranceSource>): Observable<Notification<Unit>> =
    Observable.fromCallable {
        (localeManager as LocaleManager).setLanguage(if (choice.first == Language.Chinese) AppLocale.TRADITIONAL_CHINESE else AppLocale.ENGLISH)
    }.materialize()

/** Shows the saved language in the language row. */
fun SettingsViewModel.setAppSettingListValue() {
    state.appSettingList.accept(state.appSettingList.value.orEmpty().map {
        if (it.language == Language.Language) AppSettingItem(localeManager.getSavedLanguage(), it.language, it.verifiedStatus) else it
    })
}

fun SettingsViewModel.languageListValue(entrance: EntranceSource): List<Language> = listOf(Language.English, Language.Chinese)

/** Nothing sets a back-to-root state, so back is passed out on backRootAction. */
fun SettingsViewModel.shouldBackToRoot(): Boolean = false

fun SettingsViewModel.backToRoot() = router.popToRoot()

// The names AppSettingsNewScreen uses for the input streams and the state.
var SettingsViewModel.Input.biometricCancel: Observable<out Any>
    get() = biometricBindingCancel
    set(value) { biometricBindingCancel = value.map { } }
var SettingsViewModel.Input.enlargeFontModeChangeInput: Observable<Boolean>
    get() = enlargeFontModeChange
    set(value) { enlargeFontModeChange = value }
val SettingsViewModel.output: SettingsViewModel.Output get() = state
