/*
 * Runs a login-flow screen where the user completes a profile by choosing a title from a dropdown
 * and adding a missing phone number or email, then submits it. newInstance packs the ProfileModel
 * into the arguments, onCreate reads it back, onCreateView binds the required child views or
 * throws, and onViewCreated wires the listeners and subscribes to both view models through
 * disposeBag. submitProfile proceeds only when hasInput and hasSpinnerSelection are both true. It
 * fills whichever contact field the profile type lacks and logs a click event, then submits
 * directly for a signed-in session or runs an eligibility check first. screenErrorHandler turns
 * the two duplicate-contact error codes into inline messages.
 */
package com.belvavex.clp_revamp.modules.login.screens

import app.analytics.UiHelpers
import config.DebugConfig
import app.billing.callbacks.SpinnerSelectionListener
import app.api.UserInfoService2
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers as withSchedulers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.login.models.DropdownOptionsItemModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.services.api.Bodys
import com.skydoves.powerspinner.PowerSpinnerView
import com.belvavex.clp_revamp.modules.login.screens.CompleteProfileScreenBinding as CompleteProfileBinding
import app.rx.elements
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import app.ui.binding.AccountFormBinding
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import app.analytics.events.ProfileLoginClickEvent
import app.dialog.BiometricAuthenticator
import app.log.Logger2
import app.login.callbacks.CallbackDispatchConsumer
import app.login.callbacks.CompleteProfileClickListener
import app.login.callbacks.CompleteProfileCallback
import app.login.callbacks.formState
import app.login.callbacks.CompleteProfileHelpAction
import app.login.callbacks.CompleteProfileLinkHandler
import app.login.flow.EligibilityLoginResponseHandler
import app.login.flow.LoginFlowViewModel
import app.login.flow.ProfileSetupViewModel
import app.dorrinor.ActionConsumer
import app.dorrinor.ActionConsumer as ActivityIndicatorConsumer
import app.keychain.KeychainModule
import analytics.event.Tracking

/**
 * Fragment-style screen whose view references live in binding, and whose collaborators are
 * injected lazily by Koin on first access.
 */
class CompleteProfileScreen : BaseScreen() {

    /**
     * Assigned only on the success path of onCreateView; onViewCreated and every later handler
     * read it, so touching it before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CompleteProfileBinding
    val commonInteractor: ClpCommonInteractor by inject()
    val profileViewModel: LoginFlowViewModel by inject()
    val preferencesStore: BiometricAuthenticator by inject()
    val languageStore: KeychainModule by inject()

    val eligibilityRepository: UserInfoService2 by inject()

    /**
     * Both flags gate submitProfile, which returns early unless both are true; hasSpinnerSelection
     * is recomputed by refreshSpinnerSelection.
     */
    var hasInput = false
    var hasSpinnerSelection = false
    var itemList: List<Any>? = null
    val eligibilityViewModel: ProfileSetupViewModel by inject()


    override fun leftBarType(): LeftBarType =
        LeftBarType.Back

    var selectedCountry = ""
    var isPhoneVisible = true
    /**
     * Selects the analytics page name and page id pair used in both onLeftBackBarAction and
     * submitProfile.
     */
    var isMobileProfile = true
    /**
     * Copied into profileModel.mobile only for PROFILE_EMAIL profiles; when empty, the country
     * code is cleared as well.
     */
    var mobileNumber = ""
    @JvmField
    var inputText = ""
    /**
     * Copied into profileModel.email for every profile type other than PROFILE_EMAIL.
     */
    var emailAddress = ""


    /** The title options shown in the form's dropdown (defaults when none were delivered). */
    var options: MutableList<DropdownOptionsItemModel>? = null
    var selectedItems = ArrayList<Any>()
    var optionItems = ArrayList<String>()

    companion object {
        // The argument keys written here must match the keys onCreate reads; a mismatch leaves
        // profileModel unset.
        fun newInstance(
            profileModel: ProfileModel,
            isSingleAccount: Boolean,
            lastFragmentName: String
        ) =
            CompleteProfileScreen().apply {
                arguments = Bundle().apply {
                    putSerializable("PROFILE", profileModel)
                    putBoolean("is_single_account", isSingleAccount)
                    putString("LAST_FRAGMENT_NAME", lastFragmentName)
                }
            }
    }

    /**
     * Set only when arguments are present, so a screen built without newInstance fails as soon as
     * submitProfile reads it.
     */
    lateinit var profileModel: ProfileModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast fails if the PROFILE entry is absent or holds another type, which stops
            // creation early.
            profileModel = it.getSerializable("PROFILE") as ProfileModel
            val isSingleAccount = it.getBoolean("is_single_account")
            val lastFragment: String = it.getString("LAST_FRAGMENT_NAME", "")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558767, container, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131362159
        if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
            missingId = 2131362506
            val continueButton = ViewBindings.findChildViewById<Button>(view, 2131362506)
            if (continueButton != null) {
                missingId = 2131363081
                val navHeader = ViewBindings.findChildViewById<NavHeaderComponent>(view, 2131363081)
                if (navHeader != null) {
                    missingId = 2131363191
                    val formView = ViewBindings.findChildViewById<View>(view, 2131363191)
                    if (formView != null) {
                        val profileForm = AccountFormBinding.bind(formView)
                        missingId = 2131363608
                        val needHelp = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608)
                        if (needHelp != null) {
                            missingId = 2131363853
                            val terms = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131363853)
                            if (terms != null) {
                                // The layout's root must be a ScrollView, or this cast throws.
                                val root = view as ScrollView
                                binding = CompleteProfileBinding(
                                    root,
                                    continueButton,
                                    navHeader,
                                    profileForm,
                                    needHelp,
                                    terms,
                                    12
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception names the missing view's
        // resource instead of a raw id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onLeftBackBarAction() {
        // Chosen the same way as in submitProfile, so back presses and Continue clicks report
        // under matching pages.
        val pagename =
            if (isMobileProfile) "profile_login_mobile_complete_your_profile" else "profile_login_email_complete_your_profile"
        val action =
            if (isMobileProfile) "7bAU9a" else "3CPTbX"
        UiHelpers.postGlideRequest(
            "profile_login",
            action,
            pagename
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        (binding.navHeader as NavHeaderComponent).bind(LanguageStrings.returnString(2131756183))

        (binding.needHelp as ClpNeedHelpTextView).applyDefaultHyperLink(CompleteProfileHelpAction(this))

        // The three link texts are passed in this order to applyHyperLinks, paired with the
        // sentence that contains them.
        val linkTexts = arrayOf<String?>(
            LanguageStrings.returnString(2131759991),
            LanguageStrings.returnString(2131759993),
            LanguageStrings.returnString(2131759992)
        )

        // A failure while building the terms links is only printed, so the rest of the setup still
        // runs and the screen stays usable.
        try {
            (binding.terms as ClpTermsTextView).applyHyperLinks(
                LanguageStrings.returnString(2131759990),
                linkTexts,
                R.color.midBlue_mid_blue,
                CompleteProfileLinkHandler(this)
            )
        } catch (err: Exception) {
            err.printStackTrace()
        }



        (binding.continueButton as Button).setOnClickListener(CompleteProfileClickListener(this, 0))
        ((binding.profileForm as AccountFormBinding).footerLabel as PowerSpinnerView).setOnSpinnerItemSelectedListener(
            SpinnerSelectionListener(
                this,
                6
            )
        )

        ((binding.profileForm as AccountFormBinding).auxLabel as EditText).hint =
            LanguageStrings.returnString(2131759984)
        ((binding.profileForm as AccountFormBinding).auxLabel as EditText).setHintTextColor(
            resources.getColor(R.color.black, null)
        )

        // Subscriptions are added to disposeBag, so their lifetime ends when the base screen
        // disposes it.
        profileViewModel.output.events
            .subscribe(ActionConsumer(CompleteProfileCallback(this, 1), 7))
            .addTo(disposeBag)




        // initData emits a single Unit, so the profile-setup view model is asked once for the
        // dropdown items that the callback below receives.
        val setupInput = ProfileSetupViewModel.Input().apply {
            initData = Observable.just(Unit)
        }
        eligibilityViewModel.bindInput(setupInput, disposeBag)
        eligibilityViewModel.profileSetupOutput.dropdownItems
            .subscribe(ActionConsumer(CompleteProfileCallback(this, 0), 6))
            .addTo(disposeBag)
    }


    /**
     * Treats null or empty spinner text as no selection; any non-empty text counts as selected.
     */
    fun refreshSpinnerSelection() {
        hasSpinnerSelection =
            !((binding.profileForm as AccountFormBinding).footerLabel as PowerSpinnerView).text.isNullOrEmpty()
    }

    fun submitProfile() {
        // A tap with missing input or no title selected does nothing: no tracking and no request.
        if (!hasInput || !hasSpinnerSelection) return

        // The same mobile/email choice as in onLeftBackBarAction; the event's extra map carries
        // profile fields, with nulls sent as empty strings.
        val pagename = if (isMobileProfile) "profile_login_mobile_complete_your_profile" else "profile_login_email_complete_your_profile"
        val action = if (isMobileProfile) "7bAU9a" else "3CPTbX"
        Tracking.track(
            ProfileLoginClickEvent(
                name = "profile_completion",
                eventId = "yagbAR",
                btnType = "Continue",
                pageId = action,
                pageName = pagename,
                extra = hashMapOf(
                    "title" to (profileModel.title ?: ""),
                    "name" to (profileModel.name ?: ""),
                    "mobile_number" to (profileModel.mobile ?: ""),
                    "email_address" to (profileModel.email ?: ""),
                )
            )
        )


        // Fills the contact field this profile type lacks. For example, an email profile with
        // mobileNumber "91234567" gets countryCode "+852" and mobile "91234567", while an empty
        // number leaves both empty.
        if (profileModel.type == "PROFILE_EMAIL") {
            profileModel.countryCode= if(mobileNumber.isEmpty()) "" else "+852"
            profileModel.mobile= mobileNumber
        } else {
            profileModel.email=emailAddress
        }

        // A signed-in session submits directly; otherwise the eligibility check runs first.
        if (eligibilityRepository.isLoggedIn()) {
            profileViewModel.submitProfile(profileModel, disposeBag)
        } else {
            // No usable session: check eligibility before continuing the login
            val profile = profileModel
            // Captured so the response handler and the subscription share the screen's disposeBag.
            val localDisposeBag = disposeBag
            with(profileViewModel) {
                // PROFILE_MOBILE maps to "email"; every other type, including unknown ones, maps
                // to "phone".
                val normalizedType = if(profile.type == "PROFILE_MOBILE") "email" else "phone"
                val phonePrefix = profile.countryCode ?: ""
                // The prefix and number are concatenated with nulls treated as empty. Example:
                // "+852" and "91234567" give "+85291234567", and both null gives "".
                val phoneNumber = phonePrefix + (profile.mobile ?: "")
                val emailValue = profile.email
                val eligibilityRequest = Bodys.EligibilityCheckRequest(
                    phoneNumber,
                    emailValue ?: "",
                    normalizedType
                )
                // The chain shows the activity indicator, then calls the service with materialize
                // so that an error arrives as a notification instead of ending the chain. Any
                // non-value notification releases the indicator, and an error is converted to a
                // code and pushed to showErrorHandler. Response values go on to
                // EligibilityLoginResponseHandler.
                Observable.just(1)
                    .doOnNext(ActivityIndicatorConsumer(activityIndicator, 0))
                    .flatMap { clpServiceV2.checkLoginEligibility(eligibilityRequest).withSchedulers().materialize() }
                    .doOnNext { n -> if (!n.isOnNext) activityIndicator.release(); n.error?.getErrorCode { code, _ -> output.showErrorHandler.accept(code) } }
                    .elements()
                    .subscribeBy(onNext = EligibilityLoginResponseHandler(profileViewModel, profile, localDisposeBag))
                    .addTo(localDisposeBag)
            }
        }

    }

    /**
     * Only MobileExistsOptional and EmailExistsOptional produce a visible message, each in its own
     * label; any other code is ignored here.
     */
    override fun screenErrorHandler(errorCode: String) {
  try{
      if (errorCode == ErrorCode.MobileExistsOptional.code) {
          (binding.profileForm as AccountFormBinding).primaryLabel.text= LanguageStrings.returnString(2131756187)
          (binding.profileForm as AccountFormBinding).primaryLabel.visibility = View.VISIBLE
      }
      else if(errorCode== ErrorCode.EmailExistsOptional.code)
      {
          ((binding.profileForm as AccountFormBinding).formState as TextView).text= LanguageStrings.returnString(2131756210)
          ((binding.profileForm as AccountFormBinding).formState as TextView).visibility = View.VISIBLE
      }
  }
  catch(err:Exception)
  {
      // Exceptions from updating the labels are swallowed and are logged only when debug logging
      // is enabled.
      if (DebugConfig.enabled) {
          Logger2.log(err, "")
      }
  }
    }
}
