/*
 * A Fragment in the move-in flow that collects an email and a mobile number, shows an error under
 * each field and, for one error code, opens OTP verification. newInstance stores the arguments,
 * and onCreate reads them back. onCreateView inflates the layout and builds the binding from its
 * child views, failing if any view is absent. onViewCreated then attaches a ScreenLayoutListener
 * to the root. onResume moves verification flags from the shared UserInfoService2 into local
 * pending flags. refreshValidation and screenErrorHandler both write into the same email and
 * mobile error views, and getProfileType chooses between the email and mobile profile.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.token.TokenService
import app.ui.binding.ImageTextBinding2
import app.movein.ui.InputContactBinding as LayoutVariantBinding
import app.movein.callbacks.ScreenLayoutListener
import movein.MoveInViewModel as MoveInFlowViewModel
import app.movein.ui.InputContactBinding.HeaderBinding as NestedLayoutBinding
import app.profile.PersonalInfoViewModel
import app.api.UserInfoService2

import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.skydoves.powerspinner.PowerSpinnerView

import org.koin.android.ext.android.inject

open class InputEmailAndMobileScreen : BaseScreen() {
    lateinit var screenListener: ScreenLayoutListener
    lateinit var binding: LayoutVariantBinding
    /**
     * Resolved by Koin on first use and also exposed through profileViewModel() and
     * getSharedViewModel(); onResume resets its verified flags after reading them.
     */
    private val sharedViewModel: UserInfoService2 by inject()
    /**
     * Kept as a Lazy, so the view model is only resolved on the first .value, which the viewModel
     * getter below performs on each read.
     */
    val personalInfoViewModel: Lazy<PersonalInfoViewModel> = inject()
    val moveInFlowViewModel: Lazy<MoveInFlowViewModel> = inject()
    private val tokenService: TokenService by inject()

    companion object {
        fun newInstance(
            lastFragmentName: String,
            identityStatusData: IdentityStatusData,
        ): InputEmailAndMobileScreen =
            InputEmailAndMobileScreen().apply {
                // These keys must match the ones onCreate reads; IdentityStatusData goes in as a
                // Serializable.
                arguments =
                    Bundle().apply {
                        putString("LAST_FRAGMENT_NAME", lastFragmentName)
                        putSerializable("IDENTITY_STATUS_MODEL", identityStatusData)
                    }
            }
    }

    @JvmField
    var emailVerifiedPending = false
    @JvmField
    var mobileVerifiedPending = false
    @JvmField
    var emailProfileFlow = false
    @JvmField
    var mobileNumber = ""
    @JvmField
    var email = ""
    @JvmField
    var mobileErrorSuppressed = false
    var identityStatusData: IdentityStatusData? = null
    var lastFragmentName: String = ""
    var moveInRequest: MoveInRequestModel? = null
    /** The move-in request whose contact fields the form shows (set on the first layout pass). */
    var moveFlowModel: MoveInRequestModel = MoveInRequestModel()
    /** The email / mobile number verified by OTP in this flow ("" until then). */
    var emailVerified = ""
    var mobileVerified = ""
    val flowViewModelLazy: Lazy<MoveInFlowViewModel> get() = moveInFlowViewModel
    val viewModel: MoveInFlowViewModel get() = moveInFlowViewModel.value
    /**
     * Recomputed on every read, so it follows the current email and emailProfileFlow.
     */
    val profileType: String get() = getProfileType()
    fun profileViewModel(): UserInfoService2 = sharedViewModel
    fun validateInputs(email: Boolean, mobile: Boolean) = refreshValidation(email, mobile)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, both fields keep their defaults: an empty name and a null
        // identityStatusData.
        arguments?.let {
            lastFragmentName = it.getString("LAST_FRAGMENT_NAME") ?: ""
            identityStatusData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    app.util.TypedBundleReads.getIdentityStatusModel(it)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("IDENTITY_STATUS_MODEL") as? IdentityStatusData
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(2131558822, container, false)
        // Every required child view must exist; the id of the first missing one is reported.
        var missingId = 2131362062
        // return@run leaves only this block, so any failed lookup falls through to the throw; the
        // return at the end of the block is the only normal exit.
        run {
            val headerView = ViewBindings.findChildViewById<View>(view, 2131362062) ?: return@run
            val header = NestedLayoutBinding.bind(headerView)
            missingId = 2131362159
            // Some views are only checked for presence and are not passed to the binding.
            ViewBindings.findChildViewById<View>(view, 2131362159) ?: return@run
            missingId = 2131362808
            val label = ViewBindings.findChildViewById<TextView>(view, 2131362808) ?: return@run
            missingId = 2131362809
            val input = ViewBindings.findChildViewById<EditText>(view, 2131362809) ?: return@run
            missingId = 2131362813
            val inputRow = ViewBindings.findChildViewById<LinearLayout>(view, 2131362813) ?: return@run
            missingId = 2131362814
            ViewBindings.findChildViewById<TextView>(view, 2131362814) ?: return@run
            missingId = 2131363375
            ViewBindings.findChildViewById<View>(view, 2131363375) ?: return@run
            missingId = 2131363502
            ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363502) ?: return@run
            missingId = 2131363504
            val formLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363504) ?: return@run
            missingId = 2131363507
            val secondLabel = ViewBindings.findChildViewById<TextView>(view, 2131363507) ?: return@run
            missingId = 2131363508
            val secondInput = ViewBindings.findChildViewById<EditText>(view, 2131363508) ?: return@run
            missingId = 2131363520
            ViewBindings.findChildViewById<PowerSpinnerView>(view, 2131363520) ?: return@run
            missingId = 2131363522
            ViewBindings.findChildViewById<TextView>(view, 2131363522) ?: return@run
            missingId = 2131363608
            val needHelpView = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608) ?: return@run
            missingId = 2131363621
            val button = ViewBindings.findChildViewById<Button>(view, 2131363621) ?: return@run
            // The root cast sits between lookups; a root that is not a LinearLayout throws
            // ClassCastException rather than the missing-view exception.
            val rootLayout = view as LinearLayout
            missingId = 2131364182
            val bottomText = ViewBindings.findChildViewById<TextView>(view, 2131364182) ?: return@run
            missingId = 2131364186
            ViewBindings.findChildViewById<TextView>(view, 2131364186) ?: return@run
            missingId = 2131364451
            val footerView = ViewBindings.findChildViewById<View>(view, 2131364451) ?: return@run
            val footer = ImageTextBinding2.bind(footerView)
            // rootLayout fills two constructor slots, the root and a view slot, and the argument
            // order must match LayoutVariantBinding's constructor.
            binding =
                LayoutVariantBinding(
                    rootLayout,
                    header,
                    label,
                    input,
                    inputRow,
                    formLayout,
                    secondLabel,
                    secondInput,
                    needHelpView,
                    button,
                    rootLayout,
                    bottomText,
                    footer,
                )
            return getBinding().root as LinearLayout
        }
        // getResourceName turns the id into its resource name for the message and itself throws if
        // the resources do not know the id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The listener receives this screen and the argument 1. It is stored in a field, is called
        // on every global layout pass of the root and is not removed here.
        screenListener = ScreenLayoutListener(this, 1)
        (getBinding().root as LinearLayout).viewTreeObserver.addOnGlobalLayoutListener(screenListener)
    }

    override fun onResume() {
        super.onResume()
        // Each shared flag is consumed once: it is copied into the pending field and reset to
        // false, so a later resume does not apply it again.
        if (sharedViewModel.emailVerified) {
            emailVerifiedPending = sharedViewModel.emailVerified
            sharedViewModel.emailVerified = false
        }
        if (sharedViewModel.mobileVerified) {
            mobileVerifiedPending = sharedViewModel.mobileVerified
            sharedViewModel.mobileVerified = false
        }
    }

    /**
     * Only non-empty values get an error. Its text is always set, and it is shown unless its flow
     * flag hides it. This method never hides an error; clearErrors does that. The info view is
     * enabled when either field has text, for example email "" with a non-empty mobile number.
     */
    fun refreshValidation(
        shouldValidateEmail: Boolean,
        shouldValidateMobile: Boolean,
    ) {
        if (shouldValidateEmail && email.isNotEmpty()) {
            getBinding().emailErrorTv.visibility = if (!emailProfileFlow) View.VISIBLE else View.GONE
            getBinding().emailErrorTv.text = LanguageStrings.getString(2131758556)
        }
        if (shouldValidateMobile && mobileNumber.isNotEmpty()) {
            getBinding().mobileErrorTv.visibility = if (!mobileErrorSuppressed) View.VISIBLE else View.GONE
            getBinding().mobileErrorTv.text = LanguageStrings.getString(2131758560)
        }
        getBinding().infoView.isEnabled = email.isNotEmpty() || mobileNumber.isNotEmpty()
    }

    /**
     * Each known code writes a message into its field's error view, and both max-attempt codes
     * share one string. Any exception thrown while handling falls back to the full error alert for
     * the same code.
     */
    override fun screenErrorHandler(errorCode: String) {
        try {
            when (errorCode) {
                ErrorCode.MobileExists.code -> {
                    getBinding().mobileErrorTv.text = LanguageStrings.getString(2131758561)
                    getBinding().mobileErrorTv.visibility = View.VISIBLE
                }

                ErrorCode.OtpMaxAttemptReachedMobile.code -> {
                    getBinding().mobileErrorTv.text = LanguageStrings.getString(2131757441)
                    getBinding().mobileErrorTv.visibility = View.VISIBLE
                }

                ErrorCode.EmailRegistered.code -> {
                    getBinding().emailErrorTv.text = LanguageStrings.getString(2131758557)
                    getBinding().emailErrorTv.visibility = View.VISIBLE
                }

                ErrorCode.OtpMaxAttemptReachedEmail.code -> {
                    getBinding().emailErrorTv.text = LanguageStrings.getString(2131757441)
                    getBinding().emailErrorTv.visibility = View.VISIBLE
                }

                // This code shows no field error and navigates to OTP verification instead.
                ErrorCode.MobileInvalid.code -> {
                    // getProfileType returns only two values, so PROFILE_EMAIL sends the email and
                    // every other case sends the mobile number.
                    val selectedContact = if (getProfileType() == "PROFILE_MOBILE") mobileNumber else email
                    // The OTP page gets a profile with empty names and password, the 852 prefix
                    // and a contact method that matches the profile type.
                    val otpModel =
                        ProfileModel(
                            firstName = "",
                            lastName = "",
                            prefixNumber = "852",
                            mobileNumber = mobileNumber,
                            email = email,
                            password = "",
                            contactMethod = if (getProfileType() == "PROFILE_EMAIL") "email" else "phone",
                        )
                    // lastFragmentName is passed on to the OTP screen unchanged.
                    getRouter().navigateTo(
                        MainRoute.OtpVerify(
                            getProfileType(),
                            selectedContact,
                            otpModel,
                            lastFragmentName,
                        ),
                    )
                }

                else -> {
                    // Codes not listed above go to the base screen's full error alert.
                    showFullErrorAlert(errorCode)
                }
            }
        } catch (e: Exception) {
            showFullErrorAlert(errorCode)
        }
    }

    @JvmName("getBindingFun") // another declaration of this name has the same JVM signature
    fun getBinding(): LayoutVariantBinding = binding

    @JvmName("getSharedViewModelFun") // another declaration of this name has the same JVM signature
    fun getSharedViewModel(): UserInfoService2 = sharedViewModel

    /**
     * Email wins only when the email is non-empty and emailProfileFlow is on. For example, a
     * filled email with emailProfileFlow false still gives PROFILE_MOBILE.
     */
    @JvmName("getProfileTypeFun") // another declaration of this name has the same JVM signature
    fun getProfileType(): String {
        if (email.isNotEmpty() && emailProfileFlow) {
            return "PROFILE_EMAIL"
        }
        return "PROFILE_MOBILE"
    }

    /**
     * Hides both errors but keeps their text, which the next refresh or error code overwrites.
     */
    fun clearErrors() {
        getBinding().mobileErrorTv.visibility = View.GONE
        getBinding().emailErrorTv.visibility = View.GONE
    }
}

/** The OTP page's profile: the name, the +852 number, the email and the contact method chosen. */
private fun ProfileModel(firstName: String, lastName: String, prefixNumber: String, mobileNumber: String, email: String, password: String, contactMethod: String) =
    ProfileModel(name = "$firstName $lastName".trim(), countryCode = prefixNumber, mobile = mobileNumber, email = email, type = contactMethod)
