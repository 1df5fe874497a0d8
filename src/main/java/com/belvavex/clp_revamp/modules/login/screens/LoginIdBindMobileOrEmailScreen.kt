/*
 * Shows a screen with two ways to continue a login. It builds its view binding by hand, fills its
 * texts from loaded labels and sends each button tap to LoginIdBindClickListener with its own
 * index. onCreate reads the arguments from newInstance, so deliverId, deliverValue, profileModel
 * and originalFragmentName are set before onCreateView and onViewCreated run. A non-empty
 * deliverValue hides the left bar and makes onBackPressed report the back press as handled, so the
 * user cannot leave this screen by going back.
 */
package com.belvavex.clp_revamp.modules.login.screens

import analytics.event.BackPageEvent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.api.UserInfoService2
import app.login.callbacks.OpenPasswordlessHelpAction
import app.login.callbacks.LoginIdBindClickListener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.login.screens.LoginIdBindBinding as MoveInLinkExpiredBinding
import app.analytics.events.ProfileLoginPageView
import app.login.flow.LabelsLoader
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import analytics.event.Tracking

class LoginIdBindMobileOrEmailScreen: BaseScreen() {

    lateinit var binding: MoveInLinkExpiredBinding
    /**
     * Gives None when deliverValue is non-empty, which matches onBackPressed. deliverValue is
     * filled only in onCreate, so a call made before that sees the empty default and gives Back.
     */
    override fun leftBarType() =
        if (deliverValue.isNotEmpty()) LeftBarType.None else LeftBarType.Back
    var profileModel: ProfileModel? = null
    var originalFragmentName = ""
    var deliverId = ""
    var deliverValue = ""
    /**
     * Returning true claims the back press without calling super, so nothing else happens. With an
     * empty deliverValue, the base class decides.
     */
    override fun onBackPressed(): Boolean {
        if (deliverValue.isNotEmpty()) {
            return true
        } else {
            return super.onBackPressed()
        }
    }

    companion object {
        /**
         * The Bundle keys here must match the keys read in onCreate. A null originalFragmentName
         * is read back there as an empty string, because getString with a default returns that
         * default for a null value.
         */
        fun newInstance(deliverId: String, deliverValue: String, profileModel: ProfileModel, originalFragmentName: String?): LoginIdBindMobileOrEmailScreen {
            return LoginIdBindMobileOrEmailScreen().apply {
                arguments = Bundle().apply {
                    putString("deliverId", deliverId)
                    putString("deliverValue", deliverValue)
                    putSerializable("PROFILE_MODEL", profileModel)
                    putString("ORIGINAL_FRAGMENT_NAME", originalFragmentName)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, all four fields keep their defaults: empty strings and a null
        // profileModel.
        arguments?.apply {
            deliverId = this.getString("deliverId", "")
            deliverValue = this.getString("deliverValue", "")
            // From API level TIRAMISU on, the typed getSerializable is used. Older versions use
            // the untyped call with a safe cast, which gives null instead of throwing when the
            // stored value is not a ProfileModel.
            profileModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("PROFILE_MODEL", ProfileModel::class.java)
            } else {
                getSerializable("PROFILE_MODEL") as? ProfileModel
            }
            originalFragmentName = this.getString("ORIGINAL_FRAGMENT_NAME", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so container only supplies layout parameters and the returned
        // root is not added to it here.
        val root = inflater.inflate(R.layout.move_in_link_expired, container, false)
        // viewId holds the id of the view being looked up, so a missing one can be reported
        var viewId = 2131362130
        // Each required child is looked up in turn, and the first missing one ends the chain.
        // viewId still holds that view's id for the exception below. These fixed integers must
        // equal the ids generated for this layout.
        val primaryButton = ViewBindings.findChildViewById<Button>(root, 2131362130)
        if (primaryButton != null) {
            viewId = 2131362131
            val secondaryButton = ViewBindings.findChildViewById<Button>(root, 2131362131)
            if (secondaryButton != null) {
                viewId = 2131362159
                if (ViewBindings.findChildViewById<View>(root, 2131362159) != null) {
                    viewId = 2131363081
                    val header = ViewBindings.findChildViewById<NavHeaderComponent>(root, 2131363081)
                    if (header != null) {
                        viewId = 2131363282
                        if (ViewBindings.findChildViewById<ImageView>(root, 2131363282) != null) {
                            viewId = 2131363608
                            val helpText = ViewBindings.findChildViewById<ClpNeedHelpTextView>(root, 2131363608)
                            if (helpText != null) {
                                viewId = 2131364212
                                val messageText = ViewBindings.findChildViewById<TextView>(root, 2131364212)
                                if (messageText != null) {
                                    viewId = 2131364321
                                    val secondHeader = ViewBindings.findChildViewById<NavHeaderComponent>(root, 2131364321)
                                    if (secondHeader != null) {
                                        // The layout root must be a ScrollView, or this cast
                                        // throws ClassCastException.
                                        val scrollView = root as ScrollView
                                        binding = MoveInLinkExpiredBinding(scrollView, primaryButton, secondaryButton, header,
                                            helpText, messageText, secondHeader, 15)
                                        return scrollView
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if only the help text is missing,
        // viewId was last set just before its lookup, so the message names that view's resource.
        val resourceName = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onLeftBackBarAction() {
        // Sends a back-page event with the same page identifiers that onViewCreated reports for
        // the page view.
        Tracking.track(BackPageEvent("profile_login", "KEN0TU", "profile_login_choose_passwordless_option"))
    }

    /**
     * Koin resolves this the first time it is read, which happens in onViewCreated.
     */
    val viewModel: LabelsLoader by inject()
    val sharedModel: Lazy<UserInfoService2> = inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Labels are requested for the saved language, and the request is tied to disposeBag.
        // languageManager must be a LocaleManager, or the cast throws.
        viewModel.loadLabels((languageManager as LocaleManager).getSavedLanguage(), disposeBag)
        // Each emitted labels value rewrites the header, the help text and both button texts. Each
        // one falls back to a bundled string when the model, its item or the field is null. The
        // help hyperlink is applied again on every emission.
        viewModel.output.labelsModel.subscribeBy(onNext = { labelData ->
            binding.header.bind(labelData?.item?.selectoptionsheader
                ?: LanguageStrings.getString(R.string.select_option))
            binding.helpText.text = (labelData?.item?.forgotusernamehelptext
                ?: LanguageStrings.getString(R.string.lost_access_and_need_help))
            binding.primaryButton.text = labelData?.item?.forgotusernameotp
                ?: LanguageStrings.getString(R.string.text_get_the_code_through_otp)
            binding.secondaryButton.text = labelData?.item?.passwordlesswebview
                ?: LanguageStrings.getString(R.string.text_continue_through_non_otp)
            binding.helpText.applyDefaultHyperLink(OpenPasswordlessHelpAction(this))
        }).addTo(disposeBag)

        Tracking.trackPage(
            ProfileLoginPageView(
                "KEN0TU",
                "profile_login_choose_passwordless_option"
            )
        )

        // Index 0 and index 1 let one listener class tell the primary button from the secondary
        // button.
        binding.primaryButton.setOnClickListener(LoginIdBindClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(LoginIdBindClickListener(this, 1))
    }
}
