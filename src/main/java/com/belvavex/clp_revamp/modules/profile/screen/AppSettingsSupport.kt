package com.belvavex.clp_revamp.modules.profile.screen

import android.content.Context
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BiometricAuthenticator
import app.profile.SettingsViewModel
import app.profile.forms.Language
import app.ui.binding.RelativeListTextBinding
import app.ui.binding.ToolbarBinding
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import java.util.WeakHashMap

// The settings list layout under the names the settings screens use.
val RelativeListTextBinding.titleView: TextView get() = title
val RelativeListTextBinding.toolbar: ToolbarBinding get() = section
val RelativeListTextBinding.listView: RecyclerView get() = list

/** Biometrics can be used on this device (hardware present, even if busy now), as BiometricAuthenticator.isAvailable. */
fun BiometricAuthenticator.isBiometricAvailable(context: Context): Boolean =
    when (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
        BiometricManager.BIOMETRIC_SUCCESS, BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> true
        else -> false
    }

// SettingsViewModel's state under the settings screens' names.
val SettingsViewModel.Output.biometricUpdateOutput get() = biometricSwitch
val SettingsViewModel.Output.languageSettingInput get() = changeLanguageAction
val SettingsViewModel.Output.v1DsbSettingInput get() = backRootAction

private val languageRows = WeakHashMap<SettingsViewModel.Output, BehaviorRelay<List<SectionComponent.OptionItem>>>()

/** The language rows (LanguageOptionsHandler: English and Chinese, the current one selected). */
val SettingsViewModel.Output.languageOptions: BehaviorRelay<List<SectionComponent.OptionItem>>
    get() = synchronized(languageRows) { languageRows.getOrPut(this) { BehaviorRelay.create() } }

/** The rows a settings screen shows: the app settings list, or the language rows; none until either arrives (the list's first layout reads them). */
val SettingsViewModel.Output.sections: Observable<List<SectionComponent.OptionItem>>
    get() = Observable.merge(appSettingList.filter { it.isNotEmpty() }, languageOptions).startWith(emptyList<SectionComponent.OptionItem>())

/** The settings list's start: the settings row, the account asked about (its first CA) and whether biometrics can be used. */
fun AppSettingsNewScreen.settingsInit(): Triple<Language, String, Boolean> =
    Triple(Language.Language, viewModel.userInfoService.caNumber(), biometricAuthenticator.isBiometricAvailable(requireContext()))

private val languageClicks = WeakHashMap<SettingsViewModel.Output, com.jakewharton.rxrelay2.PublishRelay<Unit>>()

/** The language row was tapped (before the language list opens). */
val SettingsViewModel.Output.languageClicked: com.jakewharton.rxrelay2.PublishRelay<Unit>
    get() = synchronized(languageClicks) { languageClicks.getOrPut(this) { com.jakewharton.rxrelay2.PublishRelay.create() } }

/** The session data is to be reloaded (UserInfoService2.needsRefresh). */
var app.api.UserInfoService2.shouldRefresh: Boolean
    get() = needsRefresh
    set(value) { needsRefresh = value }
