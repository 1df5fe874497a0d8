/*
 * Shows a welcome page whose tracking depends on a profile type string passed through the fragment
 * arguments. newInstance stores the type, onCreateView reads it into profileType before inflating
 * the layout and verifying five child views, then builds a binding from the ScrollView root and
 * the one Button it keeps. onViewCreated wires that button and sends three tracking events, two of
 * which depend on whether profileType equals PROFILE_MOBILE. Because profileType is read in
 * onCreateView, it is set before onViewCreated uses it.
 */
package com.belvavex.clp_revamp.modules.login.screens

import analytics.event.ProfileCreationTracker
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.login.clicks.ScreenClickListener
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import app.analytics.events.ProfileCreationPageView
import app.keychain.KeychainModule
import app.ui.binding.ScrollButtonBinding
import app.analytics.RegistrationSuccessEvent
import app.api.UserInfoService2
import app.rx.RxUtils
import analytics.event.Tracking

class WelcomeScreen : BaseScreen() {
    companion object {
        /**
         * The type travels in the arguments Bundle under PROFILE_TYPE, the same key onCreateView
         * reads.
         */
        fun newInstance(type: String) = WelcomeScreen().apply {
            arguments = Bundle().apply {
                putString("PROFILE_TYPE", type)
            }
        }
    }

    /**
     * Private and lateinit; set only when all five child views are found.
     */
    private lateinit var binding: ScrollButtonBinding
    val sessionViewModel: UserInfoService2 by lazy {
        RxUtils.dependencyContainer(this).get(UserInfoService2::class, null, null) as UserInfoService2
    }
    val profileViewModel: KeychainModule by lazy {
        RxUtils.dependencyContainer(this).get(KeychainModule::class, null, null) as KeychainModule
    }

    /**
     * Stays empty if arguments are null or lack the key, and an empty value is treated as
     * non-mobile in onViewCreated.
     */
    var profileType: String = ""

    override fun leftBarType(): LeftBarType = LeftBarType.None

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?,
    ): android.view.View {
        arguments?.let {
            profileType = it.getString("PROFILE_TYPE", "")
        }
        val view = inflater.inflate(2131558919, container, false)
        // Tracks the id reported when a required child view is missing
        var missingId = 2131362947
        // Four of the five lookups only test that the view exists and then drop it; the Button
        // alone is kept for the binding. missingId moves ahead before each lookup, so it names the
        // first view that is absent.
        if (ViewBindings.findChildViewById<TextView>(view, 2131362947) != null) {
            missingId = 2131363081
            if (ViewBindings.findChildViewById<TextView>(view, 2131363081) != null) {
                missingId = 2131364151
                if (ViewBindings.findChildViewById<TextView>(view, 2131364151) != null) {
                    missingId = 2131364274
                    val button: Button? = ViewBindings.findChildViewById<Button>(view, 2131364274)
                    if (button != null) {
                        missingId = 2131365025
                        if (ViewBindings.findChildViewById<ImageView>(view, 2131365025) != null) {
                            // The cast requires a ScrollView root, otherwise ClassCastException.
                            val root = view as ScrollView
                            binding = ScrollButtonBinding(root, button, 1)
                            return root
                        }
                    }
                }
            }
        }
        // Gives the message the resource name of the missing id; an id without a resource throws
        // Resources.NotFoundException here.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // btnIgnore is the Button kept from the lookups above; its clicks go to
        // ScreenClickListener with this screen and 14.
        binding.btnIgnore.setOnClickListener(ScreenClickListener(this, 14))
        // The page code depends on profileType: exactly PROFILE_MOBILE picks the first literal,
        // while an empty string or any other value picks the second.
        Tracking.trackPage(
            ProfileCreationPageView(
                if (profileType == "PROFILE_MOBILE") "NMV9dN" else "pKIThY",
                "profile_creation_welcome_page",
            )
        )

        // Uses the same comparison as a boolean, so this event and the page view above agree on
        // mobile versus non-mobile.
        Tracking.trackPage(
            RegistrationSuccessEvent(
                profileType == "PROFILE_MOBILE",
            )
        )

        // Sent with a fixed code whatever profileType holds, and, like the two events above, sent
        // again each time onViewCreated runs.
        ProfileCreationTracker.trackEvent(
            "XA6ZLR",
        )
    }
}
