/*
 * Shows the saved profile's mobile number, email or username as other ways to sign in, and starts
 * a one-time-password login for the one the user picks. newInstance packs the profile and a
 * variant name into arguments, and onCreate reads them back. onCreateView builds the binding, and
 * onViewCreated fills the texts through bindLabels and wires the three buttons. startLogin
 * encrypts the contact details into an eligibility request and hands it to the injected login view
 * model, whose errors come back through LoginInsteadCallback. The mode from the last startLogin
 * call decides where screenErrorHandler puts its message, and binding must be set before either
 * method touches views.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.analytics.events.ProfileLoginPageView
import app.api.UserInfoService2
import app.billing.flow.MiscUtils
import app.login.flow.LabelsLoader
import app.login.flow.LoginSendOtp
import app.login.flow.SendOtpClickModule
import io.reactivex.rxkotlin.addTo as addToBag
import com.belvavex.clp_revamp.modules.login.screens.LoginInsteadBinding as FourVariantBinding
import app.login.callbacks.HelpSupportWebviewAction
import app.login.callbacks.LoginInsteadCallback
import app.login.callbacks.LoginInsteadClickListener
import analytics.event.Tracking
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.common.formatEmail
import com.belvavex.clp_revamp.modules.common.formatMobile
import com.belvavex.clp_revamp.modules.common.getPhoneNumber
import com.belvavex.clp_revamp.modules.common.utils.RSACryptUtils
import com.belvavex.clp_revamp.modules.login.models.LabelsModel
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.services.api.Bodys.EligibilityCheckAndLoginReq
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject

class LoginInsteadScreen :
    BaseScreen() {

    companion object {
        /**
         * The keys written here must match the ones onCreate reads. "PROFILE_NAME" selects which
         * contact variant bindLabels shows. The profile model travels as a Serializable, so
         * ProfileModel has to stay serializable for this to work.
         */
        fun newInstance(deliverId: String, deliverValue: String, name: String, profileModel: ProfileModel, isNewUi: Boolean): LoginInsteadScreen =
            LoginInsteadScreen().apply {
                this.arguments = Bundle().apply {
                    putBoolean("newUI", isNewUi)
                    putString("deliverId", deliverId)
                    putString("deliverValue", deliverValue)
                    putString("PROFILE_NAME", name)
                    putSerializable("PROFILE_MODEL", profileModel)
                }
            }
    }


    override fun leftBarType() = LeftBarType.Back
    val sharedState: UserInfoService2 by inject()
    /**
     * Expected to be "Mobile", "Email", "UserName" or "All". Any other value, including the empty
     * default, makes bindLabels show none of the variants.
     */
    var profileName = ""
    var mobileVisible = false
    var usernameVisible = false
    var emailVisible = false
    var email = ""
    var username = ""
    var mobile = ""
    var profileModel: ProfileModel? = null
    /**
     * bindLabels sets this before it tracks the page. Reading pageName or pageId before bindLabels
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var pageName: String
    lateinit var pageId: String
    var newUI = false
    private val loginViewModel: LoginSendOtp by inject()
    private val eligibilityViewModel: LabelsLoader by inject()
    lateinit var binding: FourVariantBinding
    /**
     * Holds the mode passed to the latest startLogin call. Until that call it is "PROFILE_EMAIL",
     * so an error that arrives earlier lands in the non-mobile error text.
     */
    private var verificationType = "PROFILE_EMAIL"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments every field keeps its default, so the screen acts as an unknown
        // variant without the new UI.
        arguments?.let {
            profileName = it.getString("PROFILE_NAME","")
            newUI = it.getBoolean("newUI",false)
            // On API 33 and later the typed overload is used. Older versions fall back to the
            // untyped call and a safe cast, which yields null instead of throwing when the stored
            // value has another type.
            profileModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("PROFILE_MODEL", ProfileModel::class.java)
            }else {
                it.getSerializable("PROFILE_MODEL") as? ProfileModel
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.screen_login_instead, container, false)

        // Every child is required; the first missing one is reported by its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // This lookup and the one at the end only check that the child exists, because their
        // results are not passed to the binding. Removing either view from the layout still makes
        // onCreateView throw here.
        requireChild<View>(2131362159)
        val emailButton = requireChild<Button>(2131362805)
        val emailFirstText = requireChild<TextView>(2131362808)
        val emailSecondText = requireChild<TextView>(2131362810)
        val emailLayout = requireChild<LinearLayout>(2131362813)
        val emailThirdText = requireChild<TextView>(2131362814)
        val navHeader = requireChild<NavHeaderComponent>(2131363081)
        val mobileButton = requireChild<Button>(2131363503)
        val mobileFirstText = requireChild<TextView>(2131363507)
        val mobileSecondText = requireChild<TextView>(2131363509)
        val mobileLayout = requireChild<LinearLayout>(2131363510)
        val mobileThirdText = requireChild<TextView>(2131363522)
        val needHelpText = requireChild<ClpNeedHelpTextView>(2131363608)
        val infoText = requireChild<TextView>(2131364447)
        val usernameButton = requireChild<Button>(2131364931)
        val usernameText = requireChild<TextView>(2131364932)
        val usernameLayout = requireChild<LinearLayout>(2131364935)
        requireChild<TextView>(2131364936)

        // The layout root must be a LinearLayoutCompat, otherwise this cast throws
        // ClassCastException.
        val root = view as LinearLayoutCompat
        // The argument order must follow the binding constructor. The email group, the header, the
        // mobile group, the help and info texts and the username group are passed in that order.
        binding = FourVariantBinding(root, emailButton, emailFirstText, emailSecondText, emailLayout, emailThirdText,
            navHeader, mobileButton, mobileFirstText, mobileSecondText, mobileLayout, mobileThirdText,
            needHelpText, infoText, usernameButton, usernameText, usernameLayout)
        return root

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the new UI the labels arrive asynchronously and bindLabels runs once per emission,
        // so each emission re-applies the texts and tracks the page again. Without the new UI,
        // bindLabels runs at once with null labels and only local strings are used.
        if(newUI){
            eligibilityViewModel.loadLabels(languageManager.getSavedLanguage(), disposeBag)
            eligibilityViewModel.output.labelsModel.subscribeBy(
                onNext = {
                    bindLabels(it)
                }
            ).addToBag(disposeBag)
        }else {
            bindLabels(null)
        }
        binding.feedbackView.applyDefaultHyperLink(HelpSupportWebviewAction(this))
        // Mobile (0) and email (1) send a login OTP; the username button (2) opens login by ID.
        binding.messageText.setOnClickListener(LoginInsteadClickListener(this, 0))
        binding.headerButton.setOnClickListener(LoginInsteadClickListener(this, 1))
        binding.usernameBtn.setOnClickListener(LoginInsteadClickListener(this, 2))
        // A successful check opens OTP verification from the view model; errors are shown here.
        loginViewModel.outputs.onError.subscribe {
            LoginInsteadCallback(this, 0).invoke(it)
        }.addToBag(disposeBag)
    }

    /**
     * Turns profileName into visibility flags and contact values, then sets up the views for one
     * of four layouts and records a page view. For example, "All" sets both the mobile and email
     * values, takes the first branch and keeps the page name ending in "_mobile_email". "Mobile"
     * hides the header views and switches to the mobile page name.
     */
    fun bindLabels(labelsModel: LabelsModel?){
        // The flags are only ever set to true here and never reset, so repeated calls keep any
        // flag set earlier.
        if (profileName == "Mobile") {
            mobileVisible = true
            // A missing profile or field leaves the value empty instead of null.
            mobile = profileModel?.mobile ?: ""
        } else if (profileName == "Email") {
            emailVisible = true
            email = profileModel?.email ?: ""
        } else if (profileName == "UserName") {
            usernameVisible = true
            username = profileModel?.name ?: ""
        } else if (profileName == "All") {
            mobileVisible = true
            emailVisible = true
            mobile = profileModel?.mobile ?: ""
            email = profileModel?.email ?: ""
        }
        // These are the defaults for the combined case. They also stay in effect when no variant
        // matches, so an unknown profileName is still tracked under these names.
        pageId = "jAMuc9"
        pageName = "profile_login_passwordless_login_mobile_email"
        binding.navView.bind(LanguageStrings.getLabel(2131759427))
        if (mobileVisible && emailVisible) {
            if(newUI){
                // A null labels model and an empty remote label are treated alike: the locally
                // stored label fills in.
                binding.navView.bind((labelsModel?.item?.passwordlessloginuseemailormobile ?: "").ifEmpty { LanguageStrings.getLabel(2131759149) })
                binding.instructionText.setText((labelsModel?.item?.passwordlessloginswitcheduseemailormobile ?: "").ifEmpty { LanguageStrings.getLabel(2131759139) })
                binding.emailLabelText.setText(LanguageStrings.getLabel(2131759135))
                binding.mobileLabelText.setText(LanguageStrings.getLabel(2131759136))
                binding.messageText.setText(LanguageStrings.getLabel(2131759129))
                binding.headerButton.setText(LanguageStrings.getLabel(2131759128))
                binding.mobileText.setText(mobile)
                binding.centerView.setText(email)
            }else {
                binding.instructionText.setText(LanguageStrings.getLabel(2131759436))
                // Values containing "*" are treated as already masked and shown as they are. All
                // other values go through formatMobile or formatEmail.
                binding.mobileText.setText(if (mobile.contains("*")) mobile else mobile.formatMobile())
                binding.centerView.setText(if (email.contains("*")) email else email.formatEmail())
            }
        }else if(mobileVisible){
            if(newUI){
                binding.navView.bind((labelsModel?.item?.passwordlessloginusemobile ?: "").ifEmpty { LanguageStrings.getLabel(2131759151) })
                binding.instructionText.setText((labelsModel?.item?.passwordlessloginswitchedusemobile ?: "").ifEmpty { LanguageStrings.getLabel(2131759140) })
                binding.mobileLabelText.setText(LanguageStrings.getLabel(2131759136))
                binding.messageText.setText(LanguageStrings.getLabel(2131759129))
                binding.mobileText.setText(mobile)
            } else{
                binding.mobileText.setText(if (mobile.contains("*")) mobile else mobile.formatMobile())
                binding.instructionText.setText(LanguageStrings.getLabel(2131758274))
            }
            // The email-only branch hides the opposite pair, footerLayout and messageText. Each
            // single-contact layout therefore keeps just one of the two send buttons.
            binding.headerLayout.visibility = View.GONE
            binding.headerButton.visibility = View.GONE
            pageId = "4rD2Uq"
            pageName = "profile_login_passwordless_login_mobile"
        } else if (emailVisible) {
            if(newUI){
                binding.navView.bind((labelsModel?.item?.passwordlessloginuseemail ?: "").ifEmpty { LanguageStrings.getLabel(2131759146) })
                binding.instructionText.setText((labelsModel?.item?.passwordlessloginswitcheduseemail ?: "").ifEmpty { LanguageStrings.getLabel(2131759138) })
                binding.emailLabelText.setText(LanguageStrings.getLabel(2131759135))
                binding.headerButton.setText(LanguageStrings.getLabel(2131759128))
                binding.centerView.setText(email)
            }else {
                binding.centerView.setText(if (email.contains("*")) email else email.formatEmail())
                binding.instructionText.setText(LanguageStrings.getLabel(2131759428))
            }
            binding.footerLayout.visibility = View.GONE
            binding.messageText.visibility = View.GONE
            pageId = "gF3VQ8"
            pageName = "profile_login_passwordless_login_email"
        } else if (usernameVisible) {
            // This mode hides both contact groups and shows only the username row and its button.
            // pageId and pageName keep the combined defaults here.
            binding.usernameText.setText(username)
            binding.instructionText.setText(LanguageStrings.getLabel(2131759442))
            binding.headerLayout.visibility = View.GONE
            binding.footerLayout.visibility = View.GONE
            binding.messageText.visibility = View.GONE
            binding.headerButton.visibility = View.GONE
            binding.usernameBtn.visibility = View.VISIBLE
            binding.usernameLl.visibility = View.VISIBLE
        }
        // Runs on every call, whichever branch was taken, and also when none was.
        Tracking.trackPage(ProfileLoginPageView(pageId, pageName))
    }
    /**
     * Sends an OTP for the profile in the given mode and remembers that mode for
     * screenErrorHandler.
     */
    fun startLogin(type: String){
        verificationType = type
        // The mobile number is combined with the country code only when it is present. A null or
        // empty mobile gives an empty string, which is still encrypted and sent.
        val concatMob = "${if (!profileModel?.mobile.isNullOrEmpty()) MiscUtils.concat(profileModel?.countryCode ?: "", (profileModel?.mobile ?: "").getPhoneNumber()) else ""}"
        val email = profileModel?.email ?: ""
        val mobile = RSACryptUtils.encrypt(concatMob)
        val email1 = RSACryptUtils.encrypt(email)
        // The request starts with the raw mode as its type. The next line then overwrites it with
        // an encrypted "email" for "PROFILE_EMAIL" and an encrypted "phone" for anything else,
        // including "PROFILE_MOBILE".
        val req = EligibilityCheckAndLoginReq(email1, mobile, type)
        if (type == "PROFILE_EMAIL") req.type = RSACryptUtils.encrypt("email") else req.type = RSACryptUtils.encrypt("phone")
        // Unlike the request, the module gets plain values: the phone number and the country code
        // as separate values, plus the email, the dispose bag and this class name.
        val model = SendOtpClickModule(type, (profileModel?.mobile ?: "").getPhoneNumber(), profileModel?.countryCode ?: "", profileModel?.email ?: "" , disposeBag, LoginInsteadScreen::class.java.name, false, req, true)
        loginViewModel.sendOtp(model, false, disposeBag)
    }

    /**
     * Picks a label from the numeric error code. It shows the label under the mobile field in
     * "PROFILE_MOBILE" mode, or in the title text in any other mode.
     */
    override fun screenErrorHandler(errorCode: String) {
        try {
            // A non-numeric code such as "abc" makes toInt throw NumberFormatException, and the
            // catch below turns that into a full error alert. The same happens if binding has not
            // been set yet.
            if (errorCode.toInt() == ErrorCode.OtpMaxAttemptReachedEmail.code.toInt()
                || errorCode.toInt() == ErrorCode.OtpMaxAttemptReachedMobile.code.toInt()
            ) {
                if (verificationType == "PROFILE_MOBILE") {
                    binding.mobileErrorText.setText(LanguageStrings.getLabel(2131757455))
                    binding.mobileErrorText.visibility = View.VISIBLE
                } else {
                    binding.titleText.setText(LanguageStrings.getLabel(2131757455))
                    binding.titleText.visibility = View.VISIBLE
                }
            } else if (errorCode.toInt() == ErrorCode.AccountBlock.code.toInt()) {
                if (verificationType == "PROFILE_MOBILE") {
                    binding.mobileErrorText.setText(LanguageStrings.getLabel(2131759113))
                    binding.mobileErrorText.visibility = View.VISIBLE
                } else {
                    binding.titleText.setText(LanguageStrings.getLabel(2131759113))
                    binding.titleText.visibility = View.VISIBLE
                }
            } else {
                // Any other numeric code shows a generic label, and the label differs between the
                // mobile mode and the other modes.
                if (verificationType == "PROFILE_MOBILE") {
                    binding.mobileErrorText.setText(LanguageStrings.getLabel(2131760529))
                    binding.mobileErrorText.visibility = View.VISIBLE
                } else {
                    binding.titleText.setText(LanguageStrings.getLabel(2131760528))
                    binding.titleText.visibility = View.VISIBLE
                }
            }
        }catch (e:Exception){
            showFullErrorAlert(errorCode)
        }
    }
}
