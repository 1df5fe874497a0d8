/*
 * Shows the biometric terms-and-conditions page, fills it with HTML terms, and runs
 * bioHelper.authenticate on each emission of the wrapped confirm button, passing the outcome to a
 * settings view model. onCreateView checks each child view and builds the binding, which
 * onViewCreated and the handlers then read, so onViewCreated relies on it having run first. In
 * onViewCreated the terms are fetched once behind a loading indicator, and the authentication
 * streams are handed to SettingsViewModel.transform. Two subscriptions on its output events then
 * show result or error dialogs and navigate. The fromBioTc flag, read from the arguments, picks
 * tracking labels and decides whether leaving pops to the home route or goes back one screen, and
 * every subscription is added to disposeBag.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import app.analytics.UiHelpers
import app.api.UserInfoService2
import app.dialog.BiometricAuthenticator
import app.profile.SettingsViewModel
import app.profile.TncViewModel
import analytics.event.PageViewEvent
import analytics.event.ProfileCreationTracker
import app.bindings.CheckBoxObservable
import app.rx.flatRx
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.ui.binding.ToolbarBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.inject
import analytics.event.Tracking
import app.profile.dialog.RxAlertDialog as AlertDialog
import app.profile.output
import android.content.DialogInterface
import androidx.core.text.HtmlCompat
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class BiometricTncScreen : BaseScreen() {

    /**
     * Set from the "BIO_TC_FROM" argument in onCreate. newInstance always stores false, so it is
     * true only when a caller supplies that key with true. When true, the first label of each
     * tracking pair is used and exits pop to the home route.
     */
    var fromBioTc: Boolean = false

    /**
     * Assigned only in onCreateView once the lookups succeed; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ToolbarBinding
    /**
     * Receives the biometric inputs through transform and emits the result and T&C events handled
     * in onViewCreated.
     */
    private val tncViewModel by inject<SettingsViewModel>()
    val bioHelper by inject<BiometricAuthenticator>()
    /**
     * Its terms fetch fills the text view, and each emission of its output.stream calls
     * confirm(true) on tncViewModel's input.
     */
    private val profileViewModel by inject<TncViewModel>()
    val tncUseCase by inject<UserInfoService2>()

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Bundle.getBoolean returns false for an absent key, so a missing entry acts like
            // false; with no arguments at all the flag keeps its default false.
            fromBioTc = it.getBoolean("BIO_TC_FROM")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.analytics_biometric_tnc, container, false)

        // Every child view is required; the first one missing is reported by its resource name
        var id = R.id.layoutBottom
        // id is reassigned before each lookup so that, when a check fails, it still holds the
        // failing ID. For example, with btnConfirm absent the ifs stop at that check and the
        // exception names btnConfirm. layoutBottom, imgBiometric, scrollView and tvTitle must
        // exist too, although only the button, check box and text view go into the binding.
        if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
            id = R.id.imgBiometric
            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                id = R.id.btnConfirm
                val button = ViewBindings.findChildViewById<Button>(view, id)
                if (button != null) {
                    id = R.id.checkBoxRememberMe
                    val checkBox = ViewBindings.findChildViewById<CheckBox>(view, id)
                    if (checkBox != null) {
                        id = R.id.scrollView
                        if (ViewBindings.findChildViewById<ScrollView>(view, id) != null) {
                            id = R.id.tvTitle
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                id = R.id.tncText
                                val textView = ViewBindings.findChildViewById<TextView>(view, id)
                                if (textView != null) {
                                    // Requires the layout root to be a ConstraintLayout; any other
                                    // root makes this cast throw ClassCastException.
                                    val layout = view as ConstraintLayout
                                    binding = ToolbarBinding(layout, button, checkBox, textView, 19)
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with id left at that lookup.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onLeftBackBarAction() {
        // Passes the category and the two labels chosen by fromBioTc, the same values the page
        // view in onViewCreated uses.
        UiHelpers.postGlideRequest(
            "profile_management",
            if (fromBioTc) "NnOarv" else "fq1isa",
            if (fromBioTc) "profile_management_biometrics_t&c" else "profile_login_biometric_t&c"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileViewModel.run {
            // just(Unit) emits once, so the terms are fetched one time per view creation.
            // doFinally clears the indicator whether the fetch completes, fails or is disposed.
            Observable.just(Unit)
                .doOnNext { activityIndicator.onNext(true) }
                .flatMap { getTermsAndConditions(true) }
                .doFinally {
                    activityIndicator.onNext(false)
                }.subscribeBy {
                    // showHtml parses the result in legacy mode and puts it in the binding's text
                    // view.
                    showHtml(it)
                }.addTo(
                    disposeBag
                )
        }
        (binding.e as TextView).movementMethod = ScrollingMovementMethod()

        // The page view uses the labels chosen by fromBioTc, so the same screen is reported under
        // two names depending on how it was opened.
        ProfileCreationTracker.trackEvent("3BDO34")
        Tracking.trackPage(
            PageViewEvent(
                if (fromBioTc) "NnOarv" else "fq1isa",
                if (fromBioTc) "profile_management_biometrics_t&c" else "profile_login_biometric_t&c",
                "profile_management"
            )
        )

        // Each checked state the check box emits is reported as accept or unaccept under the
        // check-box action type.
        CheckBoxObservable(binding.d_3 as CheckBox).subscribe {
            UiHelpers.glide(
                ACTION_TYPE_CHECK_BOX,
                if (it) ACTION_ACCEPT_T_C else ACTION_UNACCEPT_T_C
            )
        }.addTo(disposeBag)

        // Builds the input object inside with so the two streams can be assigned to its
        // properties; the block returns that same instance.
        val inputs = with(SettingsViewModel.SettingsInput()) {
            val confirmButton = binding.c as Button
            val waitingResultFromBioAPI = UiHelpers.wrapButton(confirmButton, "btnConfirm", confirmButton)
                .flatMap {
                    // Each emission from the wrapped confirm button starts one authentication,
                    // whose results are pairs with the success flag first.
                    bioHelper.authenticate(this@BiometricTncScreen)
                }.share()
            // share() above lets this branch and the failure branch use one upstream subscription,
            // so a click runs authenticate once rather than once per branch. Successful pairs go
            // through flatRx and arrive on the main thread.
            val biometricSuccess = waitingResultFromBioAPI.filter { it.first }
                .flatRx()
                .observeOn(AndroidSchedulers.mainThread())
            // Failures pass on only the pair's second value.
            val biometricFail = waitingResultFromBioAPI.filter { !it.first }
                .map { it.second }
            biometricSuccessBindingResultTnc = biometricSuccess
            biometricBiometricBindingFailBindingResultTnc = biometricFail

            this
        }

        tncViewModel.run {
            // Hands the inputs to the view model along with the screen's disposeBag before the
            // output events are subscribed.
            transform(inputs, disposeBag)

            // Takes biometricAPISuccess events only: a true flag becomes the two-line success
            // title, false the error title. The subscriber ignores which button the dialog
            // reports, so any dismissal leads to tracking and navigation.
            output.events
                .observeOn(AndroidSchedulers.mainThread())

                .filter { it.t == BiometricAPIStep.biometricAPISuccess }
                .map {
                    Pair(
                        it.flag,
                        if (it.flag)
                            "$BIOMETRIC_SET_UP_SUCCESSFULLY\n$YOU_CAN_LOG_IN_USING_BIOMETRICS"
                        else
                            ERROR_TITLE
                    )
                }
                .flatMap { pair ->
                    if (pair.first) {
                        // The success dialog gets an empty message and a DONE button; the failure
                        // dialog below has only a title and TC_OK.
                        AlertDialog(context ?: requireContext())
                            .title(pair.second)
                            .message("")
                            .positiveButton(DONE)
                            .build()
                    } else {
                        AlertDialog(context ?: requireContext())
                            .title(pair.second)
                            .positiveButton(TC_OK)
                            .build()
                    }
                }
                .subscribe {
                    if (::binding.isInitialized) {
                        UiHelpers.glide(
                            ACTION_TYPE_BUTTON,
                            "${if (fromBioTc) DONE else
                                BIOMETRIC_SET_UP_SUCCESSFULLY} popup"
                        )
                    }
                    // next page navigation
                    if (fromBioTc) {
                        // Opened with fromBioTc, leaving pops to the home route instead of going
                        // back one screen.
                        clearBackStackAndNavigateToMainMenu()
                    } else {
                        // Going back happens only while the fragment is added, since
                        // requireActivity throws when it is not attached.
                        if (isAdded) {
                            requireActivity().onBackPressed()
                            if (::binding.isInitialized) {
                                UiHelpers.glide(
                                    ACTION_TYPE_BACKWARD_BUTTON,
                                    if (fromBioTc) ENABLE_BIOMETRICS else gotoSettingPage,
                                    if (fromBioTc) ENABLE_BIOMETRICS else BIOMETRICS
                                )
                            }
                        }
                    }
                }.addTo(disposeBag)

            // Alert Dialog (TNC not latest or updated)
            output.events
                .observeOn(AndroidSchedulers.mainThread())

                .filter { pair -> pair.t == TNCEnums.notUpdatedTnc || pair.t == TNCEnums.invalidTokenRefreshIn }
                .map { pair ->
                    Pair(
                        pair.t,
                        when (pair.t) {
                            TNCEnums.invalidTokenRefreshIn -> INVALID_TOKEN
                            else -> ERROR_TITLE
                        }
                    )
                }
                .flatMap {
                    // For invalidTokenRefreshIn the dialog has title EXPIRED, message
                    // INVALID_TOKEN and only BACK, and any button it reports is mapped to
                    // BUTTON_NEGATIVE, so the subscriber always goes back. For notUpdatedTnc it
                    // shows ERROR_TITLE as the message with TRY_AGAIN and GO_BACK, and passes the
                    // pressed button through.
                    AlertDialog(context ?: requireContext()).positiveButton(if (it.first == TNCEnums.invalidTokenRefreshIn) BACK else TRY_AGAIN)
                        .negativeButton(if (it.first == TNCEnums.invalidTokenRefreshIn) null else GO_BACK).message(it.second).apply {
                            if (it.first == TNCEnums.invalidTokenRefreshIn) {
                                title(EXPIRED)
                            }
                        }.build()
                        .map { button -> if (it.first == TNCEnums.invalidTokenRefreshIn) DialogInterface.BUTTON_NEGATIVE else button }
                }.subscribe {
                    when (it) {
                        // TRY_AGAIN clicks the confirm button, the same view wrapped above, so
                        // authentication and the transform flow run again.
                        POSITIVE -> {
                            if (::binding.isInitialized) {
                                UiHelpers.glide(
                                    ACTION_TYPE_BUTTON,
                                    TRY_AGAIN
                                )
                            }
                            // Confirm button
                            (binding.c as Button).performClick()
                        }

                        else -> if (isAdded) {
                            if (::binding.isInitialized) {
                                UiHelpers.glide(
                                    ACTION_TYPE_BUTTON,
                                    GO_BACK
                                )
                            }
                            // Every non-positive button value goes back one screen; activity is
                            // read nullably, so a missing activity skips the call.
                            activity?.onBackPressed()
                            if (::binding.isInitialized) {
                                UiHelpers.glide(
                                    ACTION_TYPE_BACKWARD_BUTTON,
                                    if (fromBioTc) ENABLE_BIOMETRICS else gotoSettingPage,
                                    if (fromBioTc) ENABLE_BIOMETRICS else BIOMETRICS
                                )
                            }
                        }
                    }
                }.addTo(disposeBag)
        }

        // Each emission of profileViewModel's output stream confirms on tncViewModel's input with
        // true.
        profileViewModel.output.stream.subscribe {
            tncViewModel.input.confirm(true)
        }.addTo(disposeBag)
    }

    override fun rightBarAction(barType: RightBarType) {
        // The close item asks for confirmation first; the listener ignores its arguments and exits
        // the way the success dialog does: to the home route with fromBioTc, else one back press.
        showClosePageDialog { _, _ ->
            if (fromBioTc) {
                clearBackStackAndNavigateToMainMenu()
            } else {
                requireActivity().onBackPressed()
                if (::binding.isInitialized) {
                    UiHelpers.glide(
                        ACTION_CLOSE_TNC_DIALOG,
                        if (fromBioTc) ENABLE_BIOMETRICS else gotoSettingPage,
                        if (fromBioTc) ENABLE_BIOMETRICS else BIOMETRICS
                    )
                }
            }
        }
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    /** Shows the T&C text (HTML). */
    fun showHtml(html: String) {
        (binding.e as TextView).text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /** Leaves the opt-in for the home screen, dropping the screens before it. */
    fun clearBackStackAndNavigateToMainMenu() {
        router.navigate(MainRoute.PopToOrtHome(MainRoute.Home()))
    }

    /**
     * Holds tracking labels, dialog strings and the factory. The text values are getters, so each
     * read fetches the string through LanguageStrings again rather than once.
     */
    companion object {
        // Tracking action types and labels of the T&C page.
        const val ACTION_TYPE_CHECK_BOX = "checkbox"
        const val ACTION_TYPE_BUTTON = "button"
        const val ACTION_TYPE_BACKWARD_BUTTON = "backward_button"
        const val ACTION_CLOSE_TNC_DIALOG = "close_t&c"
        const val ACTION_ACCEPT_T_C = "accept_t&c"
        const val ACTION_UNACCEPT_T_C = "unaccept_t&c"
        const val ENABLE_BIOMETRICS = "enable_biometrics"
        const val BIOMETRICS = "biometrics"
        const val gotoSettingPage = "go_to_settings_page"

        /** The alert button pressed. */
        const val POSITIVE = DialogInterface.BUTTON_POSITIVE

        // Alert texts.
        val DONE get() = LanguageStrings.getString(R.string.done)
        val TC_OK get() = LanguageStrings.getString(R.string.ok)
        val BACK get() = LanguageStrings.getString(R.string.biometric_back)
        val GO_BACK get() = LanguageStrings.getString(R.string.alert_inactive_consumption_go_back)
        val TRY_AGAIN get() = LanguageStrings.getString(R.string.biometric_try_again)
        val BIOMETRIC_SET_UP_SUCCESSFULLY get() = LanguageStrings.getString(R.string.biometric_set_up_successfully)
        val YOU_CAN_LOG_IN_USING_BIOMETRICS get() = LanguageStrings.getString(R.string.biometric_prompt_subtitle)
        val ERROR_TITLE get() = LanguageStrings.getString(R.string.third_party_auth_error_title)
        val INVALID_TOKEN get() = LanguageStrings.getString(R.string.otp_email_expired)
        val EXPIRED get() = LanguageStrings.getString(R.string.session_expired)

        /**
         * Always stores false for "BIO_TC_FROM", so a screen made here uses the second tracking
         * labels and exits by going back one screen.
         */
        fun newInstance(): BiometricTncScreen {
            return BiometricTncScreen().apply {
                arguments = Bundle().apply {
                    putBoolean("BIO_TC_FROM", false)
                }
            }
        }
    }
}
