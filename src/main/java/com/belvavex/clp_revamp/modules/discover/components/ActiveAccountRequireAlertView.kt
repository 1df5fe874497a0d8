/*
 * Shows a full-screen dialog that offers two ways forward when an active account is needed: create
 * an account profile, or log in. onCreateView inflates the layout and checks every required child
 * view, throwing with the resource name of the first one missing. onViewCreated then wires the
 * close image and both buttons through the binding, so it depends on onCreateView having returned
 * normally. Each button dismisses the dialog and then asks the injected MainRouter to navigate,
 * using the private MainRouter extensions at the end of the file.
 */
package com.belvavex.clp_revamp.modules.discover.components

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.ui.binding.RelativeButtonBinding
import com.belvavex.clp_revamp.R
import app.navigation.MainRouter
import org.koin.android.ext.android.inject

class ActiveAccountRequireAlertView : DialogFragment() {

    /**
     * Assigned only once every required view has been found, so onViewCreated can read it only
     * after onCreateView has returned normally.
     */
    private lateinit var binding: RelativeButtonBinding
    /**
     * Resolved from Koin lazily, on first access, which here is the first button click.
     */
    val mainRouter: MainRouter by inject()

    override fun dismiss() {
        // Routing every dismiss through the state-loss variant means a click that arrives after
        // the activity has saved its state closes the dialog instead of throwing
        // IllegalStateException.
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remove default Dialog title bar
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // Make dialog as fullscreen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Only the status bar is hidden, and only on API 30 and later; older versions get the
            // window-wide fullscreen flag instead.
            dialog?.window?.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558429, container, false)
        // Look up the required views; the id of the first missing one is reported
        var missingId = 2131362374
        // missingId is set to each view's id before that view is looked up. When a lookup returns
        // null, control falls through to the exception with that id still in place; for example,
        // if the first text view is absent, the error names 2131362862.
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362374)
        if (imageView != null) {
            missingId = 2131362862
            if (ViewBindings.findChildViewById<TextView>(view, 2131362862) != null) {
                missingId = 2131363025
                val primaryButton = ViewBindings.findChildViewById<Button>(view, 2131363025)
                if (primaryButton != null) {
                    missingId = 2131363026
                    val secondaryButton = ViewBindings.findChildViewById<Button>(view, 2131363026)
                    if (secondaryButton != null) {
                        // The cast requires the layout's root to be a RelativeLayout; any other
                        // root type throws ClassCastException here.
                        val rootLayout = view as RelativeLayout
                        missingId = 2131364464
                        if (ViewBindings.findChildViewById<TextView>(view, 2131364464) != null) {
                            missingId = 2131365002
                            if (ViewBindings.findChildViewById<ImageView>(view, 2131365002) != null) {
                                // Only the root, the close image and the two buttons go into the
                                // binding; the text view and the second image view are only
                                // checked for presence.
                                binding = RelativeButtonBinding(rootLayout, imageView, primaryButton, secondaryButton, 0)
                                // Only taps outside the dialog are blocked; cancelable keeps its
                                // default, so the back key can still close it.
                                dialog?.setCanceledOnTouchOutside(false)
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup has failed; getResourceName turns the numeric id into its
        // package:type/entry name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.primaryButton.setOnClickListener { createAccountProfile() }
        binding.imageView.setOnClickListener { dismiss() }
        // Login clicking
        binding.secondaryButton.setOnClickListener { startLoginFlow() }
    }

    // Push to account creation / billing /profile
    private fun createAccountProfile() {
        dismiss()
        mainRouter.startCreateAccountProfileFlow()
    }

    // Push to login screen
    private fun startLoginFlow() {
        dismiss()
        mainRouter.loginFlow.startLoginFlow(popUpMain = true)
    }

    companion object
}

/** Profile creation starts on the login landing page, on its register side. */
private fun MainRouter.startCreateAccountProfileFlow() = navigateTo(com.belvavex.clp_revamp.modules.navigation.MainRoute.LoginLanding(registerFirst = true))

/**
 * loginFlow returns the router itself, so loginFlow.startLoginFlow runs on the same router
 * instance.
 */
private val MainRouter.loginFlow: MainRouter get() = this

/** popUpMain: back to a login landing already in the stack instead of pushing another. */
private fun MainRouter.startLoginFlow(popUpMain: Boolean) = navigateTo(
    if (popUpMain) com.belvavex.clp_revamp.modules.navigation.MainRoute.PopOrPush(com.belvavex.clp_revamp.modules.navigation.MainRoute.LoginLanding())
    else com.belvavex.clp_revamp.modules.navigation.MainRoute.LoginLanding()
)
