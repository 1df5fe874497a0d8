/*
 * Compound view that inflates the auto account-transfer layout into a FrameLayout and builds its
 * view binding by hand. The one- and two-argument constructors chain into the three-argument one,
 * which does all the work. Each required child is looked up by id, and a missing one throws a
 * NullPointerException naming that resource. The resulting binding is exposed so callers can reach
 * the message, sign-in button, detail links and instruction text.
 */
package com.belvavex.clp_revamp.modules.profile.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpLinkTextView
import app.profile.binding.ViewAccountTransferAutoBinding

class AccountTransferAutoView : FrameLayout {
    val binding: ViewAccountTransferAutoBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching and then added explicitly, so the layout root becomes this
        // FrameLayout's single child.
        val view = inflater.inflate(R.layout.view_account_transfer_auto, this, false)

        addView(view)

        val autoAccountTransferVelvivelComponent =
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.AutoAccountTransferVelvivelComponent) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.AutoAccountTransferVelvivelComponent
                ))
        // Lookups search the inflated subtree, so renaming or removing one of these ids in the
        // layout fails at construction time, not at first use.
        val autoAccountTransferVelvivelMessage = ViewBindings.findChildViewById<TextView>(view, R.id.AutoAccountTransferVelvivelMessage) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.AutoAccountTransferVelvivelMessage))
        val autoAccountTransferSignInBtn = ViewBindings.findChildViewById<Button>(view, R.id.AutoAccountTransferSignInBtn) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.AutoAccountTransferSignInBtn))
        val autoMoreDetailBtn = ViewBindings.findChildViewById<ClpLinkTextView>(view, R.id.AutoMoreDetailsBtn) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.AutoMoreDetailsBtn))
        val autoAccountTransferInstruction = ViewBindings.findChildViewById<TextView>(view, R.id.autoAccountTransferInstruction) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.autoAccountTransferInstruction))
        val findMoreBtn = ViewBindings.findChildViewById<ClpLinkTextView>(view, R.id.findMoreBtn) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.findMoreBtn))

        // Arguments are positional and must follow the binding constructor's parameter order. The
        // cast throws ClassCastException if the layout root is not a LinearLayout.
        binding = ViewAccountTransferAutoBinding(
            view as LinearLayout,
            autoAccountTransferVelvivelMessage,
            autoAccountTransferSignInBtn,
            autoMoreDetailBtn,
            autoAccountTransferInstruction,
            findMoreBtn
        )


    }
}
