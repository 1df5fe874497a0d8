/*
 * Shows the screen that follows a successful password reset. onCreate records a page-view event,
 * onCreateView inflates the layout and checks its required children before building the binding,
 * and onViewCreated attaches a ScreenClickListener to the binding's button. Because binding is
 * assigned only in onCreateView, onViewCreated relies on that method having run first. newInstance
 * supplies an empty argument bundle.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import analytics.event.PageViewEvent
import app.profile.callbacks.ScreenClickListener
import app.ui.binding.LinearButtonBinding
import com.belvavex.clp_revamp.baseClass.BaseScreen
import analytics.event.Tracking

/**
 * Gives btnProceed a second name, used only when onViewCreated attaches the click listener.
 */
private val LinearButtonBinding.actionButton get() = btnProceed

class ResetPwdSuccessScreen : BaseScreen() {

    lateinit var binding: LinearButtonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
        Tracking.trackPage(
            PageViewEvent(
                "CiaBQA",
                "profile_management_password_reset_successful",
                "profile_management"
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558871, container, false)
        // every required child has to be present before the binding is created
        var missingId = 2131362061
        val button = ViewBindings.findChildViewById<Button>(view, 2131362061)
        // Before each further lookup, missingId is moved to that child's ID, so when a lookup
        // returns null the variable still holds the ID of the child that was absent.
        if (button != null) {
            missingId = 2131363282
            if (ViewBindings.findChildViewById<ImageView>(view, 2131363282) != null) {
                missingId = 2131364212
                if (ViewBindings.findChildViewById<TextView>(view, 2131364212) != null) {
                    missingId = 2131364464
                    if (ViewBindings.findChildViewById<TextView>(view, 2131364464) != null) {
                        val rootView = view as LinearLayout
                        // Only the root and the button go into the binding; the image view and the
                        // two text views are checked for presence but not kept.
                        binding = LinearButtonBinding(rootView, button, 1)
                        return rootView
                    }
                }
            }
        }
        // Reached when any of the four lookups fails; getResourceName turns the remembered ID into
        // a readable name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // This needs binding to be set already, which onCreateView does before onViewCreated runs.
        binding.actionButton.setOnClickListener(ScreenClickListener(this@ResetPwdSuccessScreen, 1))
    }

    companion object {

        fun newInstance(): ResetPwdSuccessScreen {
            return ResetPwdSuccessScreen().apply {
                arguments = Bundle()
            }
        }
    }
}
