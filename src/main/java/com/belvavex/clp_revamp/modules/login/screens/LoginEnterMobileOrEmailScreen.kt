/*
 * Shows a screen where the user enters either an email address or a mobile number, chosen by a
 * profile type passed in the arguments. newInstance packs the arguments and onCreate unpacks them.
 * onCreateView then builds the binding, and onViewCreated fills in labels and attaches the text
 * watchers and the continue-button listener. Labels come from the copy held on loginViewModel or,
 * when that is null, from a load through profileViewModel. bindLabels, updateButtonState and
 * screenErrorHandler all branch on profileType, and every Rx subscription is added to disposeBag.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.api.UserInfoService2
import com.belvavex.clp_revamp.modules.login.screens.LoginEnterBinding as CompleteProfileBinding
import app.login.callbacks.LoginEnterEmailWatcher
import app.login.callbacks.LoginEnterMobileOrEmailCallback
import app.login.callbacks.LoginEnterMobileWatcher
import app.login.callbacks.EnterMobileOrEmailHelpAction
import app.login.clicks.ScreenClickListener
import app.login.flow.LabelsLoader
import app.login.flow.LoginSendOtp
import app.profile.LoginOtpCoordinator
import io.reactivex.rxkotlin.addTo as disposeBy
import app.ui.binding.ScreenVariantBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.login.models.LabelsModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.skydoves.powerspinner.PowerSpinnerView
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject

class LoginEnterMobileOrEmailScreen : BaseScreen() {
    private val loginViewModel: UserInfoService2 by inject()
    private val otpViewModel: LoginSendOtp by inject()
    private val profileViewModel: LabelsLoader by inject()
    val profileUpdateViewModel: LoginOtpCoordinator by inject()
    lateinit var binding: CompleteProfileBinding

    var isUpdate: Boolean = false
    @JvmField
    var isMobileValid: Boolean = false
    @JvmField
    var isEmailValid: Boolean = false
    // The typed email (LoginEnterEmailWatcher, Java, writes it).
    @JvmField
    var email: String = ""
    var pendingValue = ""
    /**
     * Filled from the "deliverId" argument in onCreate, and stays "" when the key or the arguments
     * are absent.
     */
    var deliverId = ""
    var deliverValue = ""
    /**
     * Holds PROFILE_EMAIL or PROFILE_MOBILE. Any other value takes the mobile texts in bindLabels,
     * the email error path in screenErrorHandler, and leaves the button untouched in
     * updateButtonState.
     */
    var profileType = ""

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    companion object {
        const val PROFILE_EMAIL = "PROFILE_EMAIL"
        const val PROFILE_MOBILE = "PROFILE_MOBILE"

        /**
         * The bundle keys written here must match the ones onCreate reads. The type is stored
         * under "PROFILE_TYPE", not under its own name.
         */
        fun newInstance(
            deliverId: String,
            deliverValue: String,
            type: String,
            isUpdate: Boolean
        ): LoginEnterMobileOrEmailScreen {

            val args = Bundle().apply {                putString("deliverId", deliverId)
                putString("deliverValue", deliverValue)
                putBoolean("isUpdate", isUpdate)
                putString("PROFILE_TYPE", type)
            }
            return LoginEnterMobileOrEmailScreen().apply {
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments, every field keeps its default of "" or false.
        arguments?.let { args ->
            deliverId = args.getString("deliverId", "")
            deliverValue = args.getString("deliverValue", "")
            isUpdate = args.getBoolean("isUpdate", false)
            // PROFILE_NAME is read but not kept
            args.getString("PROFILE_NAME", "")
            profileType = args.getString("PROFILE_TYPE", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout and bind its required views
        val view = inflater.inflate(2131558838, container, false)
        // id always holds the ID of the lookup in progress, so the exception below names the first
        // missing view. For example, if the header lookup returns null, id still holds the
        // header's ID when the message is built.
        var id = 2131362506
        val continueButton = ViewBindings.findChildViewById<Button>(view, 2131362506)
        if (continueButton != null) {
            id = 2131363081
            val headerView = ViewBindings.findChildViewById<NavHeaderComponent>(view, 2131363081)
            if (headerView != null) {
                id = 2131363454
                val variantView = ViewBindings.findChildViewById<View>(view, 2131363454)
                if (variantView != null) {
                    // The variant container gets its own binding, which supplies the first to
                    // seventh views and titleView used later.
                    val screenVariant = ScreenVariantBinding.bind(variantView)
                    id = 2131363608
                    val needHelp = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608)
                    if (needHelp != null) {
                        id = 2131364212
                        val descriptionView = ViewBindings.findChildViewById<TextView>(view, 2131364212)
                        if (descriptionView != null) {
                            // The layout's root must be a LinearLayoutCompat, or this cast throws
                            // ClassCastException.
                            val root = view as LinearLayoutCompat
                            // binding is lateinit, so every method below depends on this
                            // assignment having run in onCreateView.
                            binding = CompleteProfileBinding(
                                root,
                                continueButton,
                                headerView,
                                screenVariant,
                                needHelp,
                                descriptionView,
                                17
                            )
                            return root
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into a readable resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetch labels if not cached
        val labels = loginViewModel.labelsModel
        // Cached labels are bound at once. Otherwise the load is started with the saved language,
        // and bindLabels runs on each labelsModel emission.
        if (labels == null) {
            profileViewModel.loadLabels((languageManager as LocaleManager).getSavedLanguage(), disposeBag)
            profileViewModel.output.labelsModel.subscribeBy(onNext = {
                bindLabels(it)
            }).disposeBy(disposeBag)
        } else {
            labels.let { bindLabels(it) }
        }

        // Set up "Need Help" link
        binding.needHelp.applyDefaultHyperLink(EnterMobileOrEmailHelpAction(this))


        // Set up mobile number field
        binding.screenVariant.secondView.let {
            // The mobile watcher goes on secondView and the email watcher on firstView. Each
            // watcher receives the screen itself so it can work with its public fields.
            val editText = it as EditText
            val watcher = LoginEnterMobileWatcher(this)
            editText.addTextChangedListener(watcher)
        }




        // Set up email field
        binding.screenVariant.firstView.let {
            val editText = it as EditText
            val watcher = LoginEnterEmailWatcher(this)
            editText.addTextChangedListener(watcher)
        }


        // Set up continue button

        binding.continueButton.setOnClickListener(ScreenClickListener(this, 7))
    }

    /**
     * orEmpty turns both a null labels object and a null field into "", so ifEmpty's fallback
     * covers all three cases. For example, labels == null gives headerText equal to the
     * LanguageStrings fallback. The email and mobile branches use the same header fallback but
     * different description fallbacks.
     */
    fun bindLabels(labels: LabelsModel?) {
        val isEmailType = profileType == PROFILE_EMAIL
        if (isEmailType) {
            val headerText = labels?.item?.passwordlessloginupdateemailheader.orEmpty().ifEmpty {
                LanguageStrings.get(R.string.automation_commonCutOverScreen_accountCountry_label)
            }
            binding.headerView.bind(headerText)
            val descText =
                labels?.item?.passwordlessloginupdateemaildescription.orEmpty().ifEmpty {
                    LanguageStrings.get(2131759143)
                }
            binding.descriptionView.text = descText
        } else {
            val headerText = labels?.item?.passwordlessloginupdatemobileheader.orEmpty().ifEmpty {
                LanguageStrings.get(R.string.automation_commonCutOverScreen_accountCountry_label)
            }
            binding.headerView.bind(headerText)
            val descText =
                labels?.item?.passwordlessloginupdatemobiledescription.orEmpty().ifEmpty {
                    LanguageStrings.get(R.string.automation_login_mobile_updLockDescription_label)
                }
            binding.descriptionView.text = descText
        }
        // The spinner text is set to "+852" on every call, whatever the profile type.
        binding.screenVariant.seventhView.let {
            (it as PowerSpinnerView).text = "+852"
        }
        // View visibility
        (binding.screenVariant.thirdView as View).visibility =
            if (profileType == PROFILE_EMAIL) View.VISIBLE else View.GONE
        (binding.screenVariant.sixthView as View).visibility =
            if (profileType == PROFILE_MOBILE) View.VISIBLE else View.GONE



        // Subscribe to ViewModel events and errors
        profileUpdateViewModel.output.showErrorHandler.subscribeBy(onNext = LoginEnterMobileOrEmailCallback(this, 0))
            .disposeBy(disposeBag)
        // Each call to bindLabels adds another pair of subscriptions to these two streams. All of
        // them are disposed together through disposeBag.
        otpViewModel.outputs.sendOTPFailure.subscribeBy(onNext = LoginEnterMobileOrEmailCallback(this, 1))
            .disposeBy(disposeBag)
    }


    /**
     * Called after the validity flags change. The button follows only the flag that matches
     * profileType.
     */
    fun updateButtonState() {
        when (profileType) {
            PROFILE_MOBILE -> {
                binding.continueButton.isEnabled = isMobileValid
            }

            PROFILE_EMAIL -> {
                binding.continueButton.isEnabled = isEmailValid
            }
        }
    }

    /**
     * errorCode is parsed with toInt on every comparison. A non-numeric code such as "abc" throws
     * NumberFormatException, which lands in the catch and calls showFullErrorAlert("abc"). Failed
     * casts of the variant views end up there too. A numeric code that matches nothing leaves the
     * views unchanged.
     */
    override fun screenErrorHandler(errorCode: String) {
        try {
            when (profileType) {
                PROFILE_MOBILE -> {
                    // The checks are separate ifs rather than else-ifs, so each matching code
                    // writes its own message into fourthView and then makes it visible.
                    if (errorCode.toInt() == ErrorCode.MobileExists.code.toInt()) {
                        binding.screenVariant.fourthView.let {
                            (it as TextView).text =
                                LanguageStrings.get(R.string.automation_accountRegisteration_mobile_error)
                            it.visibility = View.VISIBLE
                        }
                    }
                    if (errorCode.toInt() == ErrorCode.MobileInvalid.code.toInt()) {
                        binding.screenVariant.fourthView.let {
                            (it as TextView).text =
                                LanguageStrings.get(R.string.automation_common_phoneNumber_label)
                            it.visibility = View.VISIBLE
                        }
                    }
                    if (errorCode.toInt() == ErrorCode.OtpMaxAttemptReachedMobile.code.toInt()) {
                        binding.screenVariant.fourthView.let {
                            (it as TextView).text =
                                LanguageStrings.get(R.string.automation_login_mobile_otpExceeded_label)
                            it.visibility = View.VISIBLE
                        }
                    }
                }

                else -> {
                    // Email-side messages go to titleView, while mobile-side messages go to
                    // fourthView.
                    if (errorCode.toInt() == ErrorCode.EmailRegistered.code.toInt()) {
                        binding.screenVariant.titleView.let {
                            it.text = LanguageStrings.get(R.string.automation_login_email_error)
                            it.visibility = View.VISIBLE
                        }
                    }
                    // Both email and mobile OTP limit codes are checked here; the mobile
                    // branch checks the mobile code.
                    if (errorCode.toInt() == ErrorCode.OtpMaxAttemptReachedEmail.code.toInt() || errorCode.toInt() == ErrorCode.OtpMaxAttemptReachedMobile.code.toInt()) {
                        binding.screenVariant.titleView.let {
                            (it as TextView).text =
                                LanguageStrings.get(R.string.automation_login_mobile_otpExceeded_label)
                            it.visibility = View.VISIBLE
                        }
                    }
                }
            }
        } catch (e: Exception) {
            showFullErrorAlert(errorCode)
        }
    }


}
