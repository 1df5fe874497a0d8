/*
 * Handles clicks on the login and register landing screen. The branch index fixed at construction
 * picks one of six actions: third-party login, biometric login, social login, two web view routes,
 * or a captcha retry. Each branch runs inside screen.run, so unqualified names such as getRouter,
 * binding, input and disposeBag resolve against the screen. The biometric branch takes one of
 * three outcomes, and the prompt outcome splits one shared result across three Rx chains before
 * binding the biometric view model. Subscriptions go into the screen's disposeBag, so they live as
 * long as that bag.
 */
package app.login.callbacks

import analytics.AnalyticsTracker
import android.view.View
import androidx.core.view.isGone
import bindings.CaptchaErrorBinding
import biometric.showBiometricPrompt
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.localizedString
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.login.components.CLPCustomAlertView
import com.belvavex.clp_revamp.modules.login.components.IOSStyleAlertView
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import events.CreateProfileEvent
import events.LoginEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo as disposedBy
import app.tracking.EventTracker
import analytics.event.Tracking

class LoginLandingClickListener(private val screen: LoginAndRegisterLandingScreen, private val branch:Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 is third-party login, 1 is biometric, 2 is social login, 3 and 4 are web view routes,
        // and any other value, negatives included, is the captcha retry.
        when(branch){
            0->{
                screen.run {
                    EventTracker.track("42IXEI")
                    EventTracker.track("ET2CZB")
                    ((getKeychainModule() as KeychainModuleUtils)
                        .getValue("IS_CREATE_PROFILE_IN_LOGIN_PAGE")
                            as Boolean).takeIf { it }?.also {
                        // Reached only when the keychain value IS_CREATE_PROFILE_IN_LOGIN_PAGE is
                        // true. The value is cast straight to Boolean, so a missing or non-Boolean
                        // value throws before either event is sent.
                        Tracking.track(
                            CreateProfileEvent("3rd_party_login", "M5Jq9a", "iamsmart")
                        )
                    } ?: run {
                        // When the flag is false, takeIf yields null and the elvis falls through
                        // here. A LoginEvent with the same three arguments is sent instead of a
                        // CreateProfileEvent.
                        Tracking.track(
                            LoginEvent("3rd_party_login", "M5Jq9a", "iamsmart")
                        )
                    }

                    // Reading loginProviderLazy.value creates the provider on first access.
                    // isSingaporeSetup decides which entry method runs, and only the second one
                    // also gets the language manager.
                    loginProviderLazy.value.run {
                        if (isSingaporeSetup(requireActivity())) {
                            singaporeGotoIAmSMART(requireActivity())
                        }else {
                            gotoIASSMART(requireActivity(), getLanguageManager())
                        }
                    }
                }
            }
            1->{
                screen.run {
                    // These three tracking calls come before the availability check, so they fire
                    // on every click of this branch.
                    Tracking.track(
                        LoginEvent("other_method_login", "i4gTra", "Biometric login")
                    )
                    EventTracker.track("HGK949")
                    AnalyticsTracker.trackEvent(
                        ClpTaggingUtils.getActionName(
                            ClpTaggingUtils.ActionName.UserAuthenLoginLandingPageBiometricLoginSetUp
                        ),
                        ClpTaggingUtils.getParameters()
                    )
                    // There are three outcomes: available with a stored BiometricBindingKey shows
                    // the prompt, available without the key shows a custom alert, and unavailable
                    // shows the settings alert.
                    if (getActivityHolder().isBiometricAvailable()) {
                        val keyExist = (getKeychainModule() as KeychainModuleUtils)
                            .getEntry("BiometricBindingKey").isPresent
                        if (!keyExist) {
                            val alertView = CLPCustomAlertView()
                            // The fragment manager and both button actions are set through the
                            // class, not the instance. Every CLPCustomAlertView shares them, so
                            // they must be assigned before display.
                            CLPCustomAlertView.hostFragmentManager = requireActivity().supportFragmentManager
                            CLPCustomAlertView.negativeButtonMethod = BiometricAlertNegativeAction
                            alertView.arguments?.putBoolean("mNegativeButtonMethodAdded", true)
                            CLPCustomAlertView.positiveButtonMethod = BiometricAlertPositiveAction
                            alertView.arguments?.putBoolean("mPositiveButtonMethodAdded", true)
                            // The arguments writes use a safe call, so none of these flags is
                            // recorded when arguments is null.
                            alertView.canceledOnTouchOutside = false
                            alertView.arguments?.putBoolean("mCanceledOnTouchOutside", alertView.canceledOnTouchOutside)
                            alertView.display()
                        } else {
                            // One shared prompt result feeds the three streams below
                            val promptResult = showBiometricPrompt(
                                getActivityHolder(),
                                localizedString(2131759613),
                                localizedString(2131756058)
                            )
                                .observeOn(AndroidSchedulers.mainThread()).share()

                            val onLoginResult = BiometricPromptSideEffect(this)
                            val loginRequest = BiometricPromptLoginRequest(this)
                            // Because promptResult is shared, the three chains below use one
                            // upstream subscription while any of them is attached. Each chain's
                            // filter picks the results it handles. Here onLoginResult runs as a
                            // side effect before loginRequest's observable is merged in.
                            promptResult
                                .filter { BiometricPromptFilters.loginFilter(it) }
                                .doOnNext { onLoginResult(it) }
                                .flatMap { loginRequest(it) }
                                .subscribe().disposedBy(disposeBag)

                            val toInputValue = BiometricPromptResultHandler(this, 0)
                            // This only defines the stream and nothing subscribes to it in this
                            // method. It reaches the view model through input in the bind call
                            // below.
                            input.biometricLoginResult = promptResult
                                .observeOn(AndroidSchedulers.mainThread())
                                .filter { BiometricPromptFilters.inputFilter(it) }
                                .map { toInputValue(it) }
                                .share()

                            // The handler with index 1 serves as a predicate, and its return value
                            // is cast to Boolean. It must therefore return a Boolean for every
                            // result, or the cast throws inside the chain.
                            val secondaryFilter = BiometricPromptResultHandler(this, 1)
                            val secondaryRequest = BiometricPromptSecondaryRequest(this)
                            promptResult
                                .observeOn(AndroidSchedulers.mainThread())
                                .filter { secondaryFilter(it) as Boolean }
                                .flatMap { secondaryRequest(it) }
                                .subscribe().disposedBy(disposeBag)

                            // bind must run after input.biometricLoginResult is assigned above, or
                            // the view model receives the earlier value.
                            getBiometricLoginViewModel().bind(input, disposeBag)
                        }
                    } else {
                        // The settings alert is built once and kept on the screen, so later clicks
                        // reuse the same instance and its texts.
                        if (biometricSettingsAlert == null) {
                            biometricSettingsAlert = IOSStyleAlertView().also {
                                it.title = localizedString(2131755785)
                            }
                            biometricSettingsAlert?.message = localizedString(2131755783)
                            biometricSettingsAlert?.negativeButtonText = localizedString(2131755782)
                            biometricSettingsAlert?.positiveButtonText = localizedString(2131755784)
                            if (biometricSettingsAlert != null) {
                                // Button handlers are set through the IOSStyleAlertView class, and
                                // only when the alert is first built. Index 0 is the negative
                                // action and index 1 the positive one.
                                IOSStyleAlertView.negativeButtonClick = BiometricAlertButtonAction(this, 0)
                            }
                            if (biometricSettingsAlert != null) {
                                IOSStyleAlertView.positiveButtonClick = BiometricAlertButtonAction(this, 1)
                            }
                        }
                        // show runs only if the fragment is not already added, so repeated taps do
                        // not add it twice.
                        biometricSettingsAlert?.takeIf { !it.isAdded }?.show(
                            requireActivity().supportFragmentManager,
                            ""
                        )
                    }
                }
            }
            2->{
                screen.run {
                    EventTracker.track("14MEC8")
                    getRouter().navigate(
                        MainRoute.SocialLogin()
                    )
                }
            }
            3->{
                screen.run {
                    // The route gets the address with its {language} placeholder left in place.
                    EventTracker.track("2ZR6ZS")
                    getRouter().navigate(
                        MainRoute.Webview(
                            "https://www.utility.example/{language}/mobile-app/terms-conditions.html"
                        )
                    )
                }
            }
            4->{
                screen.run {
                    // This route is built like the previous one, with its own tracking code and
                    // the same placeholder form.
                    EventTracker.track("29XXOF")
                    getRouter().navigate(
                        MainRoute.Webview(
                            "https://www.utility.example/{language}/privacy-policy-and-statement.html"
                        )
                    )
                }
            }
            else->{
                // The captcha error layout is hidden first, then a new captcha API key is
                // requested with the screen's disposeBag.
                screen.run {
                    (binding.captchaErrorLayout as CaptchaErrorBinding).captchaErrorCL.isGone = true

                    getCaptchaViewModel().getCaptchaApiKey(disposeBag)

                }
            }
        }

    }
}
