/*
 * A dialog fragment that shows a dimmed, centered alert with a title, a message and two text
 * buttons whose labels can be overridden before it starts. onCreateView inflates the layout,
 * checks that each required child exists and builds the binding. onViewCreated sends both buttons
 * to one listener, and onStart styles the window and fills in the text. A click dismisses the
 * dialog first and then runs the static action that matches the pressed view. Those actions live
 * in the companion, so every instance shares them and they stay set until reassigned.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.billing.binding.LoginLandingBinding
import android.app.Dialog
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings

class EnlargeFontSizeTipsAlertView : androidx.fragment.app.DialogFragment() {

    /**
     * Static state shared by every instance of this dialog; assign the actions before the dialog
     * is shown, because clicks read them at click time.
     */
    companion object {
        @JvmField
        var positiveAction: ((Dialog?, View?) -> Unit)? = null
        @JvmField
        var negativeAction: ((Dialog?, View?) -> Unit)? = null

        @JvmStatic
        fun handleButtonClick(fragment: EnlargeFontSizeTipsAlertView, view: View) {
            // Dismissal starts before the callback runs, so an action receives a dialog that is
            // already closing. The views are compared by identity, so a click on any other view
            // only dismisses.
            fragment.dismissAllowingStateLoss()
            if (view === fragment.binding.positiveView) {
                positiveAction?.invoke(fragment.dialog, fragment.view)
            } else if (view === fragment.binding.negativeView) {
                negativeAction?.invoke(fragment.dialog, fragment.view)
            }
        }
    }

    /**
     * Assigned in onCreateView; onViewCreated and onStart read it, so touching it before the view
     * is created throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LoginLandingBinding

    /** Optional override; if empty, fall back to LanguageStrings key. */
    var titleText: String = ""
    /** Optional override */
    var messageText: String = ""
    /** Optional override; the layout's text stays if empty */
    var positiveText: String = ""
    /** Optional override; the layout's text stays if empty */
    var negativeText: String = ""

    /**
     * One listener serves both buttons and defers to handleButtonClick to tell them apart.
     */
    val clickRouter = View.OnClickListener { handleButtonClick(this, it) }

    override fun onStart() {
        super.onStart()
        // Without a dialog or window it returns early, which also skips filling in the title,
        // message and button labels below.
        val dlg = dialog ?: return
        val win = dlg.window ?: return

        win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = win.attributes.apply {
            // Darkens the content behind the dialog by 70 percent.
            dimAmount = 0.70f
            gravity = Gravity.CENTER
        }

        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The dialog spans the full width minus 32 raw pixels (not dp) on each side, and its
        // height wraps its content.
        win.decorView.setPadding(32, 0, 32, 0)
        // Writing the attributes back applies the dim amount and gravity changed above.
        win.attributes = params

        // Apply label/copy with fallbacks
        (binding.titleView as TextView).text = titleText.ifEmpty { LanguageStrings.get(R.string.fault_subscription_title) }
        (binding.messageView as TextView).text = messageText
        // Labels are replaced only when non-empty, so an empty override keeps the layout's text;
        // the message, by contrast, is always set, and an empty messageText leaves it blank.
        if (positiveText.isNotEmpty()) (binding.positiveView as TextView).text = positiveText
        if (negativeText.isNotEmpty()) (binding.negativeView as TextView).text = negativeText
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.positiveView as TextView).setOnClickListener(clickRouter)
        (binding.negativeView as TextView).setOnClickListener(clickRouter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching; the container only supplies layout parameters.
        val view = inflater.inflate(2131558493, container, false)

        // Thrown when the layout lacks a required child view
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required child is looked up by ID, and a missing one throws a NullPointerException
        // naming its resource.
        val positiveView = ViewBindings.findChildViewById<TextView>(view, 2131362198) ?: throw missingView(2131362198)
        val negativeView = ViewBindings.findChildViewById<TextView>(view, 2131362201) ?: throw missingView(2131362201)
        // This child and the one checked later must exist, but neither is kept.
        ViewBindings.findChildViewById<View>(view, 2131363125) ?: throw missingView(2131363125)
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        val root = view as RelativeLayout
        val messageView = ViewBindings.findChildViewById<TextView>(view, 2131364690) ?: throw missingView(2131364690)
        val titleView = ViewBindings.findChildViewById<TextView>(view, 2131364784) ?: throw missingView(2131364784)
        ViewBindings.findChildViewById<View>(view, 2131364960) ?: throw missingView(2131364960)

        // The binding holds the views that onStart and onViewCreated later cast to TextView.
        binding = LoginLandingBinding(root, positiveView, negativeView, messageView, titleView, 6)
        // Lets a tap outside the dialog cancel it, when a dialog is present.
        dialog?.setCanceledOnTouchOutside(true)
        return binding.root as RelativeLayout
    }

    override fun dismiss() {
        // Every dismiss goes through the state-loss variant, so it does not throw after the host
        // has saved its state.
        super.dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
