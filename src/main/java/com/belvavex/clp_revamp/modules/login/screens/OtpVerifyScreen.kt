/*
 * Shows the one-time-code verification step for either a mobile number or an email address, and
 * connects its clicks and view-model outputs. A fragment is built through createInstance, and
 * onCreate reads its Bundle arguments back. onCreateView checks each required child view and
 * builds the TenVariantBinding that the rest of the screen reads. onViewCreated styles and fills
 * the texts for the profile type and turns three view clicks into shared streams for
 * SetupProfileViewModel. It then calls subscribeToViewModel to send the view model's outputs back
 * to callbacks. Subscriptions go into disposeBag, and analytics are sent at creation, view setup,
 * back presses and on errors.
 */
package com.belvavex.clp_revamp.modules.login.screens

import app.dialog.BiometricAuthenticator
import analytics.event.BackPageEvent
import analytics.event.PageEventFactory
import analytics.event.PageViewEvent
import analytics.event.ProfileCreationTracker
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.login.callbacks.DispatchingFunction
import app.login.callbacks.LoginPredicateFunction
import app.login.callbacks.OtpCodeTextWatcher
import app.login.callbacks.OtpEmailAddressSelector
import app.login.callbacks.OtpHelpWebviewAction
import app.login.callbacks.runResendCountdown
import app.login.callbacks.OtpVerifyActions
import app.login.callbacks.OtpVerifyNavigation
import app.login.callbacks.ScreenCallbackLambda
import app.login.flow.SwitchingConsumer
import com.belvavex.clp_revamp.MainActivity
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.common.formatEmail
import com.belvavex.clp_revamp.modules.common.formatMobile
import com.belvavex.clp_revamp.modules.common.normalFormatMobile
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import app.keychain.KeychainModule
import kotlinx.coroutines.launch
import app.ui.binding.TenVariantBinding
import org.koin.android.ext.android.inject
import app.login.callbacks.CallbackDispatchConsumer
import app.login.flow.MoveInAddressViewModel
import app.login.flow.ProfileSetupViewModel
import app.login.flow.VerifyScreenRouter as ResendActionHandler
import app.login.flow.SetupProfileViewModel
import app.login.flow.VerifyAndUpdateAction as VerifyActionHandler
import io.reactivex.rxkotlin.subscribeBy
import app.api.UserInfoService2
import app.analytics.AnalyticsReporter
import analytics.event.Tracking

/**
 * Fields are filled from the argument Bundle in onCreate and from the injected flow state. binding
 * exists only after onCreateView has found every required view, so any member that reads it must
 * run after view creation.
 */
open class OtpVerifyScreen : BaseScreen() {

    var extraValue: String? = null
    var extraFlag: Boolean = false
    var showMask: Boolean = false
    var isFromInstead: Boolean = false
    /**
     * Set in onCreate from the arguments Bundle, with an empty ProfileModel when the PROFILE entry
     * is missing or of another type. onViewCreated reads it, so it must be set by then.
     */
    lateinit var profileModel: ProfileModel
    lateinit var flowModel: MoveInRequestModel
    lateinit var binding: TenVariantBinding
    /**
     * Compared against PROFILE_MOBILE and PROFILE_EMAIL throughout. Any other value, including the
     * empty default, gets the email-style texts in onViewCreated and counts as non-mobile in the
     * move-in analytics, but handleError reports nothing for it.
     */
    var profileType = ""
    var lastFragmentName = ""

    val otpViewModel: SetupProfileViewModel by inject()
    /** The code typed into the OTP box (OtpCodeTextWatcher keeps it). */
    var otp = ""
    val secondaryService: ProfileSetupViewModel by inject()
    private val resendHandler: MoveInAddressViewModel by inject()
    private val activityHolder: BiometricAuthenticator by inject()
    private val localStore: KeychainModule by inject()
    val flowState: UserInfoService2 by inject()

    final override fun leftBarType(): LeftBarType = LeftBarType.Back

    companion object {

        /**
         * Stores the inputs in the fragment's arguments Bundle so they are restored when the
         * fragment is recreated. A null showMask is stored as false, and the keys must match the
         * ones onCreate reads back.
         */
        fun createInstance(
            type: String,
            otpVerifyContent: String,
            profileModel: ProfileModel,
            lastFragmentName: String,
            showMask: Boolean?
        ): OtpVerifyScreen {
            val fragment = OtpVerifyScreen()
            val args = Bundle()
            args.putString("PROFILE_TYPE", type)
            args.putString("PROFILE_OTP_VERIFY_CONTENT", otpVerifyContent)
            args.putSerializable("PROFILE", profileModel)
            args.putString("LAST_FRAGMENT_NAME", lastFragmentName)
            args.putBoolean("SHOW_MASK", showMask ?: false)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Absent keys read back as empty strings or false. IS_FROM_INSTEAD is not written by
     * createInstance, so it is false for fragments built there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProfileCreationTracker.trackEvent("69RJHD")
        arguments?.let {
            profileType = it.getString("PROFILE_TYPE", "")
            // From API 33 the class-checked getSerializable overload is used. Older releases use
            // the untyped call with an as? cast, so a value of another type becomes null and then
            // an empty ProfileModel.
            profileModel = if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("PROFILE", ProfileModel::class.java)
            } else {
                it.getSerializable("PROFILE") as? ProfileModel
            } ?: ProfileModel()
            it.getString("PROFILE_OTP_VERIFY_CONTENT", "")
            lastFragmentName = it.getString("LAST_FRAGMENT_NAME", "")
            showMask = it.getBoolean("SHOW_MASK", false)
            isFromInstead = it.getBoolean("IS_FROM_INSTEAD", false)
        }
        // A snapshot taken at creation; onResume and the analytics checks read
        // flowState.moveInRequest again instead.
        flowModel = flowState.moveInRequest
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.let {
            // Hands the hosting activity to the injected BiometricAuthenticator before the layout
            // is inflated.
            activityHolder.activity = it
        }
        val view = inflater.inflate(2131558860, container, false)
        // Each required child is looked up in turn; the first missing one is reported by name.
        var missingId = 2131362159
        if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
            missingId = 2131362617
            val differentTv = ViewBindings.findChildViewById<TextView>(view, 2131362617)
            if (differentTv != null) {
                missingId = 2131363081
                val navHeader = ViewBindings.findChildViewById<NavHeaderComponent>(view, 2131363081)
                if (navHeader != null) {
                    missingId = 2131363608
                    val needHelpTv = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608)
                    if (needHelpTv != null) {
                        missingId = 2131363736
                        val otpContentTv = ViewBindings.findChildViewById<TextView>(view, 2131363736)
                        if (otpContentTv != null) {
                            missingId = 2131363737
                            val otpErrorTip = ViewBindings.findChildViewById<TextView>(view, 2131363737)
                            if (otpErrorTip != null) {
                                missingId = 2131363738
                                val otpInputEd = ViewBindings.findChildViewById<EditText>(view, 2131363738)
                                if (otpInputEd != null) {
                                    missingId = 2131363740
                                    val otpResendTv = ViewBindings.findChildViewById<TextView>(view, 2131363740)
                                    if (otpResendTv != null) {
                                        missingId = 2131363741
                                        val otpSignTv = ViewBindings.findChildViewById<TextView>(view, 2131363741)
                                        if (otpSignTv != null) {
                                            missingId = 2131364949
                                            val verifyBtn = ViewBindings.findChildViewById<Button>(view, 2131364949)
                                            if (verifyBtn != null) {
                                                // The first child looked up is only checked for
                                                // presence and is not passed to the binding. The
                                                // root itself is cast to LinearLayoutCompat, so a
                                                // layout with another root type fails here with
                                                // ClassCastException.
                                                binding = TenVariantBinding(
                                                    view as LinearLayoutCompat, differentTv, navHeader, needHelpTv,
                                                    otpContentTv, otpErrorTip, otpInputEd, otpResendTv, otpSignTv, verifyBtn
                                                )
                                                // Returns the same root view that was inflated, now
                                                // held by the binding.
                                                return binding.rootContainer as LinearLayoutCompat
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds the id of the first
        // missing child, and its resource name goes into the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Sends a type-specific event for mobile or email, then an event sent on every back press. It
     * then sends a BackPageEvent built from the moveFlowType captured in onCreate, not the current
     * flow state.
     */
    final override fun onLeftBackBarAction() {
        if (profileType == "PROFILE_MOBILE") {
            ProfileCreationTracker.trackEvent("BQZ9W8")
        }
        if (profileType == "PROFILE_EMAIL") {
            ProfileCreationTracker.trackEvent("Y1JB95")
        }
        ProfileCreationTracker.trackEvent("X65HJL")
        val event = PageEventFactory.createOtpVerifyEvent(this, profileType, flowModel.moveFlowType)
        Tracking.track(BackPageEvent(event.pageCategory, event.pageId, event.pageName))
    }

    /**
     * Calls updateBpIdStatus with an empty callback on every resume, but only in the move-in or
     * home-move flows when isMoveInOTP is true. A null isMoveInOTP counts as false, and a null
     * flow type becomes an empty string that matches neither flow.
     */
    final override fun onResume() {
        super.onResume()
        val type = flowState.moveInRequest.moveFlowType ?: ""
        if ((type == "MOVE_FLOW_MOVE_IN" || type == "MOVE_FLOW_HOME_MOVE")
            && flowState.moveInRequest.isMoveInOTP == true) {
            resendHandler.updateBpIdStatus(disposeBag) {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page view uses the same factory and creation-time flow type as the back event, so
        // both report the same page identity.
        val event = PageEventFactory.createOtpVerifyEvent(this, profileType, flowModel.moveFlowType)
        Tracking.trackPage(PageViewEvent(event.pageId, event.pageName, event.pageCategory))
        // The new style restyles most views and adds a 32 dp top margin to one; the old style
        // restyles only the header label. The layout params are assigned back so the changed
        // margin is applied.
        if (flowState.useNewStyle) {
            (binding.contentContainer as NavHeaderComponent).binding.labelText.setNewStyle(2131821021)
            (binding.hintText as TextView).setNewStyle(2131821025)
            (binding.leadingIcon as TextView).setNewStyle(2131821085)
            (binding.footerView as EditText).setNewStyle(2131821085)
            (binding.trailingIcon as TextView).setNewStyle(2131821085, 2131099801)
            (binding.menuIcon as TextView).setNewStyle(2131821085, 2131099865)
            binding.titleText.setNewStyle(2131821085, 2131099865)
            (binding.primaryButton as Button).setNewStyle(2131821021, 2131099920)
            (binding.nameView as ClpNeedHelpTextView).setNewStyle(2131821085)
            (binding.leadingIcon as TextView).apply {
                val param = layoutParams as ConstraintLayout.LayoutParams
                param.topMargin = ClpUtils.dpToPx(requireContext(), 32)
                layoutParams = param
            }
        } else {
            (binding.contentContainer as NavHeaderComponent).binding.labelText.setNewStyle(2131821079)
        }
        // Mobile and email differ in title, header and the value put into the shared hint format
        // string.
        if (profileType == "PROFILE_MOBILE") {
            binding.titleText.text = LanguageStrings.translate(2131759417)
            (binding.contentContainer as NavHeaderComponent).bind(LanguageStrings.translate(2131758340))
            // Makes sure the country code has one leading plus: "852" becomes "+852", and "+852"
            // is kept as is.
            val stringBuilder = if (profileModel.countryCode?.startsWith("+") == true) profileModel.countryCode
            else "+" + profileModel.countryCode
            // With showMask the number goes through formatMobile, otherwise through
            // normalFormatMobile. Either way the hint gets the prefixed code, a space and the
            // formatted number.
            if (showMask) {
                (binding.hintText as TextView).text = String.format(LanguageStrings.translate(2131759411), stringBuilder + " " + profileModel.mobile?.formatMobile())
            } else {
                (binding.hintText as TextView).text = String.format(LanguageStrings.translate(2131759411), stringBuilder + " " + profileModel.mobile?.normalFormatMobile())
            }
        } else {
            (binding.contentContainer as NavHeaderComponent).bind(LanguageStrings.translate(2131757363))
            binding.titleText.text = LanguageStrings.translate(2131757364)
            if (showMask) {
                (binding.hintText as TextView).text = String.format(LanguageStrings.translate(2131759411), profileModel.email?.formatEmail())
            } else {
                (binding.hintText as TextView).text = String.format(LanguageStrings.translate(2131759411), profileModel.email.toString())
            }
        }
        (binding.footerView as EditText).addTextChangedListener(OtpCodeTextWatcher(this))
        // The profile is handed to the view model before the click streams are built and
        // subscribed.
        otpViewModel.profileModel = profileModel
        (binding.nameView as ClpNeedHelpTextView).applyDefaultHyperLink(OtpHelpWebviewAction(this))
        val inputModel = SetupProfileViewModel.Input()
        // Each click stream runs a callback in doOnNext, then maps the click to the view model's
        // payload: a string pair for this view and the verify button, a single string for resend.
        // The as-casts throw if an action returns another type. share() lets every subscriber use
        // one upstream click listener.
        inputModel.differentAction = binding.titleText.clicks()
            .doOnNext(SwitchingConsumer(OtpVerifyActions(this, 2), 5))
            .map { OtpVerifyActions(this, 3).invoke(it) as Pair<String, String> }
            .share()
        inputModel.otpResendAction = (binding.menuIcon as TextView).clicks()
            .doOnNext(SwitchingConsumer(OtpVerifyActions(this, 4), 6))
            .map { OtpVerifyActions(this, 5).invoke(it) as String }
            .share()
        inputModel.triggerVerifyAction = (binding.primaryButton as Button).clicks()
            .doOnNext(SwitchingConsumer(OtpVerifyActions(this, 0), 7))
            .map { OtpVerifyActions(this, 1).invoke(it) as Pair<String, String> }
            .share()
        val viewModel = otpViewModel
        val bag = disposeBag
        // Each subscription is added to disposeBag, so it is released together with the bag. The
        // resend and verify handlers also receive the bag.
        inputModel.differentAction.subscribeBy(onNext = viewModel::handleDifferentAction).addTo(bag)
        inputModel.otpResendAction.subscribeBy(onNext = ResendActionHandler(viewModel, bag)).addTo(bag)
        inputModel.triggerVerifyAction.subscribeBy(onNext = VerifyActionHandler(viewModel, bag)).addTo(bag)
        // Runs only after the input streams are subscribed. Because it is open, a subclass may
        // replace it, and an override that skips the super call drops every output callback.
        subscribeToViewModel()
        if (profileType == "PROFILE_EMAIL") {
            ProfileCreationTracker.trackEvent("PN3IZ3")
            ProfileCreationTracker.trackEvent("KULBUA")
        }
        // Four move-in variants: client-link flows and other move-in flows, each split into mobile
        // and everything else. Outside the move-in flow, nothing is sent here.
        if ((flowState.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_MOVE_IN") {
            if (isClientLinkFlow()) {
                if (profileType == "PROFILE_MOBILE") {
                    AnalyticsReporter.send("PORHCH")
                } else {
                    AnalyticsReporter.send("6PCOFI")
                }
            } else if (profileType == "PROFILE_MOBILE") {
                AnalyticsReporter.send("YU7VBZ")
            } else {
                AnalyticsReporter.send("JUXZTA")
            }
        }
    }

    /**
     * A null route does nothing. A host that is not a MainActivity also ends in router.pop().
     */
    fun navigateToRoute(route: MainRoute?) {
        if (route == null) return
        val mainActivity = activity as? MainActivity
        if (mainActivity != null) {
            val navigator = mainActivity.navigator
            // Navigates only when the activity's navigator has a screen for the route; otherwise
            // the router pops instead.
            if (navigator != null && navigator.hasScreen(route)) {
                router.navigate(route)
                return
            }
        }
        router.pop()
    }

    /**
     * Hides the error text and starts the resend countdown in the view's lifecycle scope. The
     * coroutine is cancelled when the view is destroyed, even if the fragment itself lives on.
     */
    fun hideErrorAndCollect() {
        (binding.trailingIcon as TextView).isGone = true
        viewLifecycleOwner.lifecycleScope.launch { runResendCountdown(this@OtpVerifyScreen) }
    }

    /**
     * True when either client-link flag is true; null flags count as false.
     */
    fun isClientLinkFlow(): Boolean {
        return flowState.moveInRequest.isClientLink == true || flowState.moveInRequest.isClientLinkNrt == true
    }

    /**
     * Shows the error view for every code except MobileInvalid, then adjusts its text by code, and
     * last reports the code with the text now shown. The text is set first so the analytics carry
     * the message on screen.
     */
    fun handleError(data: String) {
        (binding.trailingIcon as TextView).isVisible = data != ErrorCode.MobileInvalid.code
        // For the two max-attempt codes, the text is swapped only when it equals one particular
        // translated message; any other text stays. The expired codes force the view visible and
        // set their own message. Other codes keep the current text.
        if (data == ErrorCode.OtpMaxAttemptReachedEmail.code || data == ErrorCode.OtpMaxAttemptReachedMobile.code) {
            if ((binding.trailingIcon as TextView).text.toString() == LanguageStrings.translate(2131758338)) {
                (binding.trailingIcon as TextView).text = getString(2131757441)
            }
        } else if (data == ErrorCode.MobileOtpVerifyExpired.code) {
            (binding.trailingIcon as TextView).isVisible = true
            (binding.trailingIcon as TextView).text = LanguageStrings.translate(2131759115)
        } else if (data == ErrorCode.RegisterEmailOtpExpired.code) {
            (binding.trailingIcon as TextView).isVisible = true
            (binding.trailingIcon as TextView).text = LanguageStrings.translate(2131759114)
        }
        // Email errors go to AnalyticsReporter in client-link move-in flows and to
        // ProfileCreationTracker otherwise, with a separate event for the expired-code case.
        // Mobile errors below follow the same split.
        if (profileType == "PROFILE_EMAIL") {
            if ((flowState.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_MOVE_IN" && isClientLinkFlow()) {
                if (data == ErrorCode.RegisterEmailOtpExpired.code) {
                    AnalyticsReporter.send("F8T00Z", data, (binding.trailingIcon as TextView).text.toString())
                } else {
                    AnalyticsReporter.send("2INSDM", data, (binding.trailingIcon as TextView).text.toString())
                }
            } else {
                if (data == ErrorCode.RegisterEmailOtpExpired.code) {
                    ProfileCreationTracker.trackEvent("EZ0N14", data, (binding.trailingIcon as TextView).text.toString())
                } else {
                    ProfileCreationTracker.trackEvent("YEIN8H", data, (binding.trailingIcon as TextView).text.toString())
                }
            }
        }
        if (profileType == "PROFILE_MOBILE") {
            if ((flowState.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_MOVE_IN" && isClientLinkFlow()) {
                if (data == ErrorCode.MobileOtpVerifyExpired.code) {
                    AnalyticsReporter.send("ROGUNH", data, (binding.trailingIcon as TextView).text.toString())
                } else {
                    AnalyticsReporter.send("RYMMD3", data, (binding.trailingIcon as TextView).text.toString())
                }
            } else {
                if (data == ErrorCode.MobileOtpVerifyExpired.code) {
                    ProfileCreationTracker.trackEvent("58QIGC", data, (binding.trailingIcon as TextView).text.toString())
                } else {
                    ProfileCreationTracker.trackEvent("OM2HY2", data, (binding.trailingIcon as TextView).text.toString())
                }
            }
        }
    }

    /**
     * Connects each output to a screen callback: errors, the nested move-in view model's send and
     * email results, progress, navigation and completion. Progress goes to
     * LoginPredicateFunction.ignoreError, and each subscription lands in disposeBag.
     */
    open fun subscribeToViewModel() {
        otpViewModel.output.error.subscribe(SwitchingConsumer(OtpVerifyActions(this, 6), 8)).addTo(disposeBag)

        val viewModel = otpViewModel
        val bag = disposeBag
        val call = OtpVerifyActions(this, 7)
        viewModel.moveInViewModel.output.sendResult.subscribe(CallbackDispatchConsumer(ScreenCallbackLambda(call, 13), 12)).addTo(bag)

        otpViewModel.output.progress.subscribe(SwitchingConsumer(LoginPredicateFunction.ignoreError, 9)).addTo(disposeBag)
        otpViewModel.output.navigation.subscribe(SwitchingConsumer(OtpVerifyNavigation(this), 10)).addTo(disposeBag)
        otpViewModel.moveInViewModel.output.emailResult.subscribe(SwitchingConsumer(OtpEmailAddressSelector(this), 3)).addTo(disposeBag)
        otpViewModel.output.completion.subscribe(SwitchingConsumer(OtpVerifyActions(this, 8), 4)).addTo(disposeBag)
    }
}

// The views of screen_otp_verify under the names the OTP screens and their callbacks use.
val TenVariantBinding.differentTv: TextView get() = titleText
/**
 * errorTv and errorText are two names for the same view. Each getter casts the binding's view and
 * throws ClassCastException if the layout holds another type.
 */
val TenVariantBinding.errorTv: TextView get() = trailingIcon as TextView
val TenVariantBinding.errorText: TextView get() = trailingIcon as TextView
val TenVariantBinding.otpResendTv: TextView get() = menuIcon as TextView
val TenVariantBinding.verifyBtn: Button get() = primaryButton as Button
/**
 * Both input names resolve to footerView, the EditText that OtpCodeTextWatcher listens to from
 * onViewCreated.
 */
val TenVariantBinding.emailInput: EditText get() = footerView as EditText
val TenVariantBinding.otpInput: EditText get() = footerView as EditText
