/*
 * Displays an existing mobile number (masked) or email (formatted) passed in by the caller, with a
 * header, a button and a help link. newInstance packs a type, the value and a ProfileModel into
 * the fragment arguments, and onCreate reads them back. onViewCreated then sets a prefilling
 * preference, fills the texts, wires the clicks and subscribes to the LoginSendOtp success and
 * error outputs, which both go to ProfileExistTextHandler. screenErrorHandler turns an error JSON
 * string into inline body text. Analytics events fire on page display and on back, chosen by
 * whether the type is PROFILE_MOBILE or PROFILE_EMAIL.
 */
package com.belvavex.clp_revamp.modules.login.screens

import app.analytics.ProfileCreationOtp
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvavex.clp_revamp.modules.login.screens.ProfileExistBinding as PageVariantBinding
import app.login.callbacks.CallbackDispatchConsumer
import app.login.callbacks.ProfileExistClickListener
import app.login.callbacks.ProfileExistHelpAction
import app.login.callbacks.ProfileExistTextHandler
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.formatEmail
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import app.analytics.events.ProfileExistMatchedEvent
import io.reactivex.rxkotlin.addTo
import app.login.flow.LoginSendOtp
import app.keychain.KeychainModule
import org.json.JSONObject
import org.koin.android.ext.android.inject
import analytics.event.ProfileCreationTracker
import analytics.event.Tracking

class ProfileExistScreen : BaseScreen() {
    val viewModel by inject<LoginSendOtp>()
    lateinit var binding: PageVariantBinding
    /**
     * Expected to be "PROFILE_MOBILE" or "PROFILE_EMAIL". Any other value takes the email branches
     * for display but fires no type-specific tracker event.
     */
    var profileType = ""
    private val keychainService by inject<KeychainModule>()
    private val clpCommonInteractor by inject<ClpCommonInteractor>()
    private var existValue = ""
    /**
     * Set only in onCreate when arguments exist. newInstance always supplies arguments, and a
     * missing or wrongly typed entry becomes an empty ProfileModel.
     */
    lateinit var profileModel: ProfileModel

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            profileType = bundle.getString(PROFILE_TYPE, "")
            existValue = bundle.getString(EXIST_VALUE, "")
            // API 33 added the typed getSerializable, so older releases need the deprecated
            // untyped call plus a safe cast.
            profileModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(PROFILE, ProfileModel::class.java) ?: ProfileModel()
            } else {
                @Suppress("DEPRECATION")
                (bundle.getSerializable(PROFILE) as? ProfileModel) ?: ProfileModel()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PageVariantBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onLeftBackBarAction() {
        // The last argument flags whether the screen is the mobile variant. A separate tracker
        // event for each type follows.
        Tracking.track(
            ProfileExistMatchedEvent(
                "back_to_previous_step",
                "7fcjDV",
                "Back",
                profileType == "PROFILE_MOBILE"
            )
        )
        if (profileType == "PROFILE_MOBILE") {
            ProfileCreationTracker.trackEvent("IGVBSW")
        }
        if (profileType == "PROFILE_EMAIL") {
            ProfileCreationTracker.trackEvent("T13DST")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.panelView.bind(LanguageStrings.getString(2131757499))
        if (profileType == "PROFILE_MOBILE") {
            (keychainService as KeychainModuleUtils).putPreference(true, "IS_DISPLAY_PREFILLING_DATA")
            // Show the existing mobile number masked
            val prefixBefore = existValue.substring(1, 2)
            val rest = existValue.substring(7, existValue.length)
            binding.footerView.text = "*$prefixBefore** ***$rest"
            binding.headerView.text = LanguageStrings.getString(2131758268)
        } else {
            (keychainService as KeychainModuleUtils)
                .putPreference(true, "IS_DISPLAY_PREFILLING_DATA")
            binding.footerView.text = existValue.formatEmail()
            binding.headerView.text = LanguageStrings.getString(2131758267)
        }

        // The header was set in the branch above. Only the button label varies here, again with
        // email as the fallback.
        if (profileType == "PROFILE_MOBILE") {
            binding.buttonView.text = LanguageStrings.getString(2131757500)
        } else {
            binding.buttonView.text = LanguageStrings.getString(2131757497)
        }
        binding.contentView.applyDefaultHyperLink(ProfileExistHelpAction(this))
        // Hidden but still taking layout space until screenErrorHandler fills and reveals it.
        binding.bodyView.visibility = View.INVISIBLE
        binding.actionView.setOnClickListener(ProfileExistClickListener(this, 1))
        binding.headerView.setOnClickListener(ProfileExistClickListener(this, 0))
        // Both subscriptions are added to disposeBag. The integer given to ProfileExistTextHandler
        // is 0 on the success path and 1 on the error path.
        viewModel.outputs.onSuccess.subscribe {
                ProfileExistTextHandler(
                    this,
                    0
                ).invoke(it)
        }.addTo(disposeBag)
        viewModel.outputs.onError.subscribe { ProfileExistTextHandler(this, 1).invoke(it) }
            .addTo(disposeBag)

        // The page event carries the same mobile flag as the back event.
        Tracking.trackPage(ProfileCreationOtp(profileType == "PROFILE_MOBILE"))
        if (profileType == "PROFILE_MOBILE") {
            ProfileCreationTracker.trackEvent("19BL01")
        }
        if (profileType == "PROFILE_EMAIL") {
            ProfileCreationTracker.trackEvent("8EBV6J")
        }
    }

    /**
     * errorCode is expected to be a JSON string. If parsing fails, or the "ErrorCode" key is
     * absent so get throws, the full error alert is shown instead of the inline body text.
     */
    override fun screenErrorHandler(errorCode: String) {
        try {
            val jsonObject = JSONObject(errorCode)
            // JSONObject parses an unquoted integer as an Integer, so this matches only a numeric
            // value equal to the code. A quoted code fails the comparison and falls through to the
            // raw text.
            if (jsonObject.get("ErrorCode") == ErrorCode.OtpMaxAttemptReachedEmail.code.toInt()) {
                binding.bodyView.text = LanguageStrings.getString(2131757441)
            } else {
                // Shows the whole raw JSON string, not just the code.
                binding.bodyView.text = errorCode
            }
            binding.bodyView.visibility = View.VISIBLE
        } catch (e: Exception) {
            showFullErrorAlert(errorCode)
        }
    }


    companion object {
        private const val PROFILE_TYPE = "PROFILE_TYPE"
        private const val EXIST_VALUE = "EXIST_VALUE"
        private const val PROFILE = "PROFILE"

        /**
         * Fragment arguments are kept when the fragment is recreated, so onCreate can always read
         * these three values back.
         */
        fun newInstance(
            type: String,
            value: String,
            profileModel: ProfileModel,
        ): ProfileExistScreen {
            val screen = ProfileExistScreen()

            val args = Bundle().apply {
                putString(PROFILE_TYPE, type)
                putString(EXIST_VALUE, value)
                putSerializable(PROFILE, profileModel)
            }

            screen.arguments = args
            return screen
        }
    }
}
