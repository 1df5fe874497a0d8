package com.belvavex.clp_revamp.modules.profile.screen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import api.ApiService
import app.analytics.UiHelpers
import app.biometric.BiometricSubscriber
import app.common.language.LanguageResolver
import com.belvavex.clp_revamp.language.LocaleManager
import app.dialog.BiometricAuthenticator
import app.profile.SettingsViewModel
import app.profile.TncViewModel
import app.profile.output
import app.rx.applySchedulers
import com.belvavex.clp_revamp.language.LanguageStrings
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import org.koin.core.context.GlobalContext
import java.util.WeakHashMap

/** The T&C page's click tracking (action type, label, detail). */
fun UiHelpers.Companion.glide(actionType: String, label: String, detail: String = label) =
    postGlideRequest(actionType, label, detail)

/** What the biometric T&C flow reports: the step ([t]) and whether it went through ([flag]). */
data class TncEvent(val t: Any, val flag: Boolean)

enum class BiometricAPIStep { biometricAPISuccess }

enum class TNCEnums { notUpdatedTnc, invalidTokenRefreshIn }

/** The biometric T&C text (aem biometricsTnC) as HTML; a failed load goes to output.errors and gives nothing. */
fun TncViewModel.getTermsAndConditions(showLoading: Boolean): Observable<String> =
    GlobalContext.get().get<ApiService>()
        .getBiometricsTnc(LanguageResolver.fromKeyword(LocaleManager.getCurrentLanguage()).keyword())
        .applySchedulers()
        .map { it.data?.biometricsTermsAndConditionsByPath?.item?.termsAndConditions?.html ?: "" }
        .doOnError { output.errors.onNext(it) }
        .onErrorResumeNext(Observable.empty())

/** T&C load failures (each asks the settings view model to report a T&C that could not be confirmed). */
val TncViewModel.Output.stream get() = errors

/**
 * Shows the biometric prompt for the screen; emits (true, 0) when the user is recognised and
 * (false, error code) when the prompt fails or is cancelled.
 */
fun BiometricAuthenticator.authenticate(screen: Fragment): Observable<Pair<Boolean, Int>> =
    promptResult(screen.requireActivity())

/** Shows the biometric prompt; emits whether the user was recognised (false: failed or cancelled). */
fun BiometricAuthenticator.authenticate(host: FragmentActivity): Observable<Boolean> = promptResult(host).map { it.first }

private fun BiometricAuthenticator.promptResult(host: FragmentActivity): Observable<Pair<Boolean, Int>> {
    activity = host
    return authenticate(LanguageStrings.get(2131759613), LanguageStrings.get(2131756058))
        .map { Pair(true, 0) }
        .onErrorReturn { Pair(false, (it as? BiometricSubscriber.BiometricException)?.errorCode ?: -1) }
}

// SettingsViewModel under the biometric T&C screen's names.
var SettingsViewModel.Input.biometricSuccessBindingResultTnc: Observable<Unit>
    get() = biometricSuccess
    set(value) { biometricSuccess = value }

var SettingsViewModel.Input.biometricBiometricBindingFailBindingResultTnc: Observable<Int>
    get() = biometricBindingFail
    set(value) { biometricBindingFail = value }

fun SettingsViewModel.transform(input: SettingsViewModel.Input, disposeBag: io.reactivex.disposables.CompositeDisposable) =
    bind(input, disposeBag)

private val tncEvents = WeakHashMap<SettingsViewModel.Output, PublishRelay<TncEvent>>()

private val SettingsViewModel.Output.tncEventRelay: PublishRelay<TncEvent>
    get() = synchronized(tncEvents) { tncEvents.getOrPut(this) { PublishRelay.create() } }

/** The T&C confirmation the screen reports (true: the T&C could not be confirmed as the latest). */
class SettingsTncInput(private val viewModel: SettingsViewModel) {
    fun confirm(flag: Boolean) = viewModel.state.tncEventRelay.accept(TncEvent(TNCEnums.notUpdatedTnc, flag))
}

val SettingsViewModel.input get() = SettingsTncInput(this)

/** Biometric binding results (switch turned on / binding failed) and the T&C confirmations. */
val SettingsViewModel.Output.events: Observable<TncEvent>
    get() = Observable.merge(
        biometricSwitch.skip(1).filter { it }.map { TncEvent(BiometricAPIStep.biometricAPISuccess, true) },
        biometricFail.map { TncEvent(BiometricAPIStep.biometricAPISuccess, false) },
        tncEventRelay
    )
