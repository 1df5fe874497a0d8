/*
 * Shows the OTP check used when editing the primary email, on top of the shared OTP verify screen.
 * Besides the base arguments, it reads a selected CAS account and a multiple-account flag. In
 * onViewCreated, taps on the resend and verify controls are mapped through OtpActionLambda into
 * the view model's Input streams. Resend events go to ResendOtpLambda and verify events to
 * CasLoginHandler. verifyEmailError output is routed to ScreenCallbackLambda. Each subscription is
 * added to disposeBag.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Build
import android.os.Bundle
import android.view.View
import app.login.callbacks.OtpActionLambda
import app.login.callbacks.ScreenCallbackLambda
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import app.login.flow.CasLoginHandler
import app.login.flow.EmailVerifyViewModel
import app.login.flow.ResendOtpLambda
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.getKoin
import app.analytics.UiHelpers

class OtpEditPrimaryEmailVerifyScreen : OtpVerifyScreen() {
    val binding3 get() = binding
    var selectedAccount: CasItem? = null
    var hasMultipleCa: Boolean = false
    /**
     * Resolved from Koin on the first .value access in onViewCreated; later accesses reuse that
     * same instance.
     */
    val viewModelLazy: Lazy<EmailVerifyViewModel> = lazy {
        getKoin().get<EmailVerifyViewModel>(EmailVerifyViewModel::class, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // 33 is the API level where the typed getSerializable is available.
            val serializableExtra = if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(
                    "notification_select_account",
                    CasItem::class.java
                )
            } else {
                (it.getSerializable("notification_select_account") as? CasItem)
            }
            // Falls back to an empty CasItem, so selectedAccount is non-null whenever arguments
            // exist; without arguments it stays null.
            selectedAccount = (serializableExtra ?: CasItem())
            // getBoolean returns false when the key is absent.
            hasMultipleCa = it.getBoolean("notification_multiple_ca")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same flag goes to both OtpActionLambda calls so they treat the profile as mobile or
        // email alike.
        val isMobile = profileType == "PROFILE_MOBILE"

        EmailVerifyViewModel.Input().apply {
            actionClickResendBtn = UiHelpers.wrapTextView(binding3.otpResendTv, "otpResendTv", binding3.otpResendTv)
                .map { OtpActionLambda(isMobile, this@OtpEditPrimaryEmailVerifyScreen, 0).invoke(it) as String }

            actionClickVerifyBtn = UiHelpers.wrapButton(binding3.verifyBtn, "verifyBtn", binding3.verifyBtn)
                .map { OtpActionLambda(isMobile, this@OtpEditPrimaryEmailVerifyScreen, 1).invoke(it) as Pair<Pair<String, String?>, Pair<CasItem, Boolean>?> }

            viewModelLazy.value.apply {
                // Disposed together with the other subscriptions through disposeBag.
                actionClickResendBtn.subscribeBy(onNext = ResendOtpLambda(this, disposeBag))
                    .addTo(disposeBag)

                // The verify payload is cast to a non-null inner second String before
                // CasLoginHandler receives it.
                actionClickVerifyBtn.subscribeBy(onNext = { CasLoginHandler(this, disposeBag).invoke(it as Pair<Pair<String, String>, Pair<CasItem, Boolean>>) })
                    .addTo(disposeBag)
            }

            // Errors from email verification are handed back to this screen through
            // ScreenCallbackLambda.
            viewModelLazy.value.output.verifyEmailError
                .subscribe { ScreenCallbackLambda(this@OtpEditPrimaryEmailVerifyScreen, 0).invoke(it) }
                .addTo(disposeBag)
        }
    }

    companion object {
        fun newInstance(
            type: String,
            profileModel: ProfileModel,
            lastFragmentName: String,
            isFromOldScreenData: Boolean?,
            selectAccount: CasItem,
            hasMultipleCa: Boolean
        ) = OtpEditPrimaryEmailVerifyScreen().apply {
            arguments = Bundle().apply {
                // These four keys are not read in this class; only the two notification_ keys are
                // read back in onCreate.
                putString("PROFILE_TYPE", type)
                putSerializable("PROFILE", profileModel)
                putString("LAST_FRAGMENT_NAME", lastFragmentName)
                // A null isFromOldScreenData is stored as false.
                putBoolean("SHOW_MASK", (isFromOldScreenData ?: false))
                putSerializable("notification_select_account", selectAccount)
                putBoolean("notification_multiple_ca", hasMultipleCa)
            }
        }
    }
}
