/*
 * Shows a screen for one account's profile, tracked as the passwordless setup page, with two
 * tappable actions. onCreate gives the injected BiometricAuthenticator the host activity and reads
 * the profile and an origin name from the arguments. onCreateView builds the binding only when
 * every required view is present, and onViewCreated sets the header, hides one text when an origin
 * name was passed, tracks the page, and sends both clicks to one listener class told apart by
 * index.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.dialog.BiometricAuthenticator
import app.login.callbacks.LoginByIdSingleAccountClickListener
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import app.ui.binding.ToolbarBinding
import app.analytics.events.ProfileLoginPageView
import app.keychain.KeychainModule
import org.koin.android.ext.android.inject
import app.api.UserInfoService2
import analytics.event.Tracking

class LoginByIdSingleAccountScreen : BaseScreen() {
    /**
     * Stays null when there are no arguments or when the stored value is not a ProfileModel.
     */
    var profileModel: ProfileModel? = null
    /**
     * An empty value means no origin was given, and onViewCreated uses that to decide whether the
     * d_3 text is shown.
     */
    var originalFragmentName = ""
    val primaryViewModel: UserInfoService2 by inject()
    val secondaryViewModel: KeychainModule by inject()
    val activityHelper: BiometricAuthenticator by inject()
    /**
     * Set only in onCreateView after all required views are found.
     */
    lateinit var binding: ToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper gets the activity only if the fragment is attached at this point; otherwise
        // it is left unchanged.
        activity?.let {
            activityHelper.let { helper ->
                helper.activity = it
            }
        }
        arguments?.let {
            profileModel =
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable("PROFILE_MODEL", ProfileModel::class.java)
                } else {
                    it.getSerializable("PROFILE_MODEL") as? ProfileModel
                }
            // Bundle.getString with a default returns "" both for a missing key and for an
            // explicitly stored null, which covers a null name passed to newInstance.
            originalFragmentName = it.getString("ORIGINAL_FRAGMENT_NAME", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558831, container, false)
        // Every child view is required; the id of the first missing one is reported
        var missingId = 2131363081
        run {
            val component = ViewBindings.findChildViewById<NavHeaderComponent>(view, 2131363081) ?: return@run
            missingId = 2131363282
            ViewBindings.findChildViewById<ImageView>(view, 2131363282) ?: return@run
            missingId = 2131364191
            val setUpLater = ViewBindings.findChildViewById<TextView>(view, 2131364191) ?: return@run
            missingId = 2131364192
            val button = ViewBindings.findChildViewById<Button>(view, 2131364192) ?: return@run
            missingId = 2131364212
            ViewBindings.findChildViewById<TextView>(view, 2131364212) ?: return@run
            // The layout root must be a LinearLayout, or the cast throws ClassCastException.
            val root = view as LinearLayout
            binding = ToolbarBinding(root, component, setUpLater, button, 22)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.c as NavHeaderComponent).bind(LanguageStrings.localized(2131759961))
        (binding.d_3 as TextView).visibility = if (originalFragmentName.isEmpty()) View.VISIBLE else View.GONE

        Tracking.trackPage(
            ProfileLoginPageView(
                "rlbPNj",
                "profile_login_setup_passwordless"
            )
        )
        (binding.e as Button).setOnClickListener(LoginByIdSingleAccountClickListener(this, 0))
        (binding.d_3 as TextView).setOnClickListener(LoginByIdSingleAccountClickListener(this, 1))

    }

    companion object {
        /**
         * originalFragmentName may be null; onCreate then reads it back as an empty string.
         */
        fun newInstance(profileModel: ProfileModel, originalFragmentName: String?): LoginByIdSingleAccountScreen {
            val screen = LoginByIdSingleAccountScreen()
            val bundle = Bundle()
            bundle.putSerializable("PROFILE_MODEL", profileModel)
            bundle.putString("ORIGINAL_FRAGMENT_NAME", originalFragmentName)
            screen.arguments = bundle
            return screen
        }
    }
}
