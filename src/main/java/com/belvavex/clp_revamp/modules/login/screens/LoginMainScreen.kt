/*
 * Hosts a two-page ViewPager2 and two buttons. onCreateView binds the views by hand. onViewCreated
 * then fills the pager with a landing screen and a business screen, sends page changes to
 * ViewPagerPageListener and sends button taps to LoginMainClickListener with index 0 or 1. The
 * left bar is never shown here.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.belvavex.clp_revamp.modules.login.screens.LoginMainBinding as CompleteProfileBinding
import app.login.callbacks.LoginMainClickListener
import app.login.callbacks.ViewPagerPageListener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import app.login.ui.FragmentListAdapter

class LoginMainScreen: BaseScreen() {
    override fun leftBarType() = LeftBarType.None

    lateinit var binding: CompleteProfileBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.complete_profile, container, false)
        // viewId holds the id of the view being looked up, so a missing one can be reported
        var viewId = 2131362252
        // The required views are found one at a time. viewId follows the current lookup, so the
        // exception below names the first missing view.
        val secondaryButton = ViewBindings.findChildViewById<Button>(root, 2131362252)
        if (secondaryButton != null) {
            viewId = 2131363359
            val leadingView = ViewBindings.findChildViewById<View>(root, 2131363359)
            if (leadingView != null) {
                viewId = 2131363819
                val primaryButton = ViewBindings.findChildViewById<Button>(root, 2131363819)
                if (primaryButton != null) {
                    viewId = 2131364070
                    val trailingView = ViewBindings.findChildViewById<View>(root, 2131364070)
                    if (trailingView != null) {
                        viewId = 2131364984
                        val viewPager = ViewBindings.findChildViewById<ViewPager2>(root, 2131364984)
                        if (viewPager != null) {
                            // The layout root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            val layout = root as LinearLayout
                            binding = CompleteProfileBinding(layout, secondaryButton, leadingView, primaryButton,
                                trailingView, viewPager, 16)
                            return layout
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages follow list order: the landing screen is page 0 and LoginBusinessScreen is page 1.
        val fragments = mutableListOf<Fragment>()
        val landingScreen: Fragment = LoginAndRegisterLandingScreen()
        // Both flags are set to false for the landing page embedded in this pager.
        landingScreen.arguments = Bundle().apply {
            putBoolean("REGISTER_FIRST", false)
            putBoolean("BACK_TO_HOME", false)
        }
        fragments.add(landingScreen)
        fragments.add(LoginBusinessScreen())

        // The hosting context must be a FragmentActivity, or this cast throws. Each call to
        // onViewCreated builds a new adapter with newly created page fragments.
        binding.viewPager.adapter = FragmentListAdapter(
            context as FragmentActivity,
            fragments
        )
        binding.viewPager.registerOnPageChangeCallback(ViewPagerPageListener())
        // The primary button passes index 0 and the secondary button passes index 1 to the same
        // listener class.
        binding.primaryButton.setOnClickListener(LoginMainClickListener(this, 0))

        binding.secondaryButton.setOnClickListener(LoginMainClickListener(this, 1))
    }

    companion object
}
