/*
 * Runs the OTP verification screen for registration. The factory stores the profile type, profile,
 * previous screen name, mask flag and a registration model in the arguments, and onCreate reads
 * the model back into registerAccount. When the view is created, clicks on the resend text and the
 * verify button are mapped into pairs. Those pairs drive the resend and verify flow actions on a
 * lazily resolved view model. The view model's error output is routed back to this screen, with
 * every subscription added to the inherited dispose bag.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Build
import android.os.Bundle
import android.view.View
import app.login.callbacks.CallbackDispatchConsumer
import app.login.callbacks.DispatchingFunction
import app.login.callbacks.OtpRegisterErrorLambda
import app.login.callbacks.RegisterResendOtpLambda
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel
import rx.view.ViewClickObservable
import app.consumption.OtpVerifyLambda
import app.login.flow.ResendOtpFlowAction
import app.login.flow.ResendOtpViewModel
import app.login.flow.VerifyOtpFlowAction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.get
import app.rx.RxUtils

class OtpRegisterVerifyScreen : OtpVerifyScreen() {
    companion object {
        fun create(
            type: String,
            profileModel: ProfileModel,
            lastFragmentName: String,
            showMask: Boolean?,
            registerAccountModel: RegisterAccountModel
        ): OtpRegisterVerifyScreen {
            val fragment = OtpRegisterVerifyScreen()
            val args = Bundle()
            args.putString("PROFILE_TYPE", type)
            args.putSerializable("PROFILE", profileModel)
            args.putString("LAST_FRAGMENT_NAME", lastFragmentName)
            args.putBoolean("SHOW_MASK", showMask ?: false)
            args.putSerializable("register_account_model", registerAccountModel)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: Lazy<ResendOtpViewModel> = lazy { get() }

    /**
     * This stays null until onCreate runs with arguments. After that it is non-null, because a
     * missing or wrongly typed value falls back to an empty RegisterAccountModel.
     */
    var registerAccount: RegisterAccountModel? = null
    // The registration and the OTP views under the names the verify click mapper (app/consumption/OtpVerifyLambda) reads.
    val registerAccountModel: RegisterAccountModel get() = registerAccount ?: RegisterAccountModel()
    fun getBinding3(): app.ui.binding.TenVariantBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Below Android 13, the untyped getSerializable is used with a safe cast. From Android
            // 13 on, the typed overload is used, because the untyped one is deprecated there.
            registerAccount = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("register_account_model") as? RegisterAccountModel
            } else {
                it.getSerializable("register_account_model", RegisterAccountModel::class.java)
            }) ?: RegisterAccountModel()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isMobile = profileType == "PROFILE_MOBILE"
        // Each click is mapped synchronously. The casts check only that the result is a Pair, so a
        // non-Pair result throws ClassCastException inside map and ends that stream with an error.
        val input = ResendOtpViewModel.Input(
            actionClickResendBtn = ViewClickObservable(binding.otpResendTv)
                .map { RegisterResendOtpLambda(isMobile, this).invoke(it) as Pair<String, String> },
            actionClickVerifyBtn = ViewClickObservable(binding.verifyBtn)
                .map { OtpVerifyLambda(1, this, isMobile).invoke(it) as Pair<RegisterAccountModel, String> }
        )
        viewModel.value.apply {
            val disposable = this@OtpRegisterVerifyScreen.disposeBag
            input.actionClickResendBtn
                .subscribeBy(onNext = { ResendOtpFlowAction(this, disposable).invoke(it) }).addTo(disposable)
            input.actionClickVerifyBtn
                .subscribeBy(onNext = { VerifyOtpFlowAction(this, disposable).invoke(it) }).addTo(disposable)
        }
        // Each error is cast to a Pair whose second element is left untyped, then handed to the
        // error mapper together with this screen.
        viewModel.value.output.errors.subscribe { OtpRegisterErrorLambda(this).invoke(it as Pair<String, *>) }
            .addTo(disposeBag)
    }
}
