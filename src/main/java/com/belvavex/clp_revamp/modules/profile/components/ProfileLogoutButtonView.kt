/*
 * Frame view that inflates its layout into itself, then checks by id that six child views exist,
 * three of them TextViews for the disclaimer, logout and privacy buttons. When every lookup
 * succeeds, it builds a LogoutButtonBinding from this view and those three TextViews and gives
 * each a fixed content description. If any lookup fails, construction throws, naming the resource
 * of the first id that was not found.
 */
package com.belvavex.clp_revamp.modules.profile.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.ui.binding.LogoutButtonBinding

class ProfileLogoutButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LogoutButtonBinding

    init {
        // Passing this as the root attaches the inflated children directly to this view, so the
        // lookups below search this view's own children.
        LayoutInflater.from(this.context).inflate(2131558712, this)
        // Each required child is looked up in turn; the first missing id is reported
        var missingId = 2131362517
        var boundViews: LogoutButtonBinding? = null
        // The ConstraintLayout, Guideline and plain View found here are only checked, not kept;
        // the binding holds just this view and the three TextViews.
        if (ViewBindings.findChildViewById<ConstraintLayout>(this, 2131362517) != null) {
            missingId = 2131362629
            val disclaimerButton = ViewBindings.findChildViewById<TextView>(this, 2131362629)
            if (disclaimerButton != null) {
                missingId = 2131363065
                if (ViewBindings.findChildViewById<Guideline>(this, 2131363065) != null) {
                    missingId = 2131363458
                    val logoutButton = ViewBindings.findChildViewById<TextView>(this, 2131363458)
                    if (logoutButton != null) {
                        missingId = 2131363880
                        val privacyButton = ViewBindings.findChildViewById<TextView>(this, 2131363880)
                        if (privacyButton != null) {
                            missingId = 2131364179
                            if (ViewBindings.findChildViewById<View>(this, 2131364179) != null) {
                                boundViews = LogoutButtonBinding(this, disclaimerButton, logoutButton, privacyButton)
                                logoutButton.contentDescription = "ProfileScreenLogoutButton"
                                privacyButton.contentDescription = "ProfileScreenPrivacyButton"
                                disclaimerButton.contentDescription = "ProfileScreenDisclaimerButton"
                            }
                        }
                    }
                }
            }
        }
        // boundViews stays null if any check fails, and missingId then holds the id checked last.
        // For example, if the privacy TextView is absent, the message names its id, not the later
        // View's.
        binding = boundViews ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId)
        )
    }
}
