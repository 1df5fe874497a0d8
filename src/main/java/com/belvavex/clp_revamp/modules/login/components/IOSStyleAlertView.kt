/*
 * An alert dialog fragment with a dimmed, centered window, a title, a message and two buttons,
 * whose clicks dismiss it and then call static actions. The message falls back to a text chosen by
 * the static sourceType. On dismissal, a NotificationSettingScreen reached through screenHolder
 * has its view model told. Its own show() uses the static fragmentManager to add the dialog under
 * the "CAMERA_DIALOG" tag, replacing any fragment already there. The companion fields are shared
 * by all instances and must be set before show() and before any click.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.billing.binding.LoginLandingBinding
import app.billing.callbacks.CallbackDispatcher
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.notification.screen.NotificationSettingScreen
import com.belvavex.clp_revamp.modules.notification.screen.onAlertDismissed

class IOSStyleAlertView : androidx.fragment.app.DialogFragment() {

    /**
     * Static state read by show() and by click handling, shared by every instance.
     */
    companion object {
        @JvmField
        var fragmentManager: androidx.fragment.app.FragmentManager? = null

        /** Called after the positive button dismisses the dialog */
        @JvmField
        var positiveAction: (
            (Dialog?, View?) -> Unit
        )? = null

        /** Called after the negative button dismisses the dialog */
        @JvmField
        var negativeAction: (
            (Dialog?, View?) -> Unit
        )? = null

        /** e.g. "Camera" / "PhotoLibrary" to pick default message */
        @JvmField
        var sourceType: String = ""

        @JvmStatic
        fun handleButtonClick(fragment: IOSStyleAlertView, view: View) {
            // Dismissal starts first; only a view identical to one of the two buttons triggers an
            // action.
            fragment.dismissAllowingStateLoss()
            if (view === fragment.binding.positiveView) {
                positiveAction?.invoke(fragment.dialog, fragment.view)
            } else if (view === fragment.binding.negativeView) {
                negativeAction?.invoke(fragment.dialog, fragment.view)
            }
        }
    }

    /**
     * Assigned in onCreateView, then read by onViewCreated and onStart.
     */
    lateinit var binding: LoginLandingBinding

    /** Holder of the notification settings screen that is notified on dismiss */
    var screenHolder: CallbackDispatcher? = null

    /** Optional overrides */
    var titleText: String = ""
    /**
     * When empty, the message falls back to the default chosen from sourceType in onStart.
     */
    var messageText: String = ""
    var positiveText: String = ""
    var negativeText: String = ""

    /**
     * A single listener for both buttons that defers to handleButtonClick.
     */
    val clickRouter = View.OnClickListener { handleButtonClick(this, it) }

    override fun onStart() {
        super.onStart()
        val dlg = dialog ?: return
        // Returning early here also skips every text assignment below.
        val win = dlg.window ?: return

        // Transparent background + center anchor
        win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val p = win.attributes.apply {
            dimAmount = 0.70f
            gravity = Gravity.CENTER
        }
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Full width minus 32 raw pixels on each side, with the height wrapping its content;
        // reassigning the attributes applies the 70 percent dim and center gravity.
        win.decorView.setPadding(32, 0, 32, 0)
        win.attributes = p

        // Defaults (strings)
        (binding.titleView as TextView).text = titleText.ifEmpty { LanguageStrings.get(R.string.notification_photosAccessDirectionTitle) }

        // For example, "Camera" and "PhotoLibrary" each pick their own string, while any other
        // value, including the empty default, gives "", leaving the message blank unless
        // messageText is set.
        val defaultMsg = when (sourceType) {
            "Camera"       -> LanguageStrings.get(2131760189)
            "PhotoLibrary" -> LanguageStrings.get(2131760188)
            else           -> ""
        }
        (binding.messageView as TextView).text = messageText.ifEmpty { defaultMsg }

        // Button labels change only for non-empty overrides; otherwise the layout's text stays.
        if (positiveText.isNotEmpty()) (binding.positiveView as Button).text = positiveText
        if (negativeText.isNotEmpty()) (binding.negativeView as Button).text = negativeText
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.positiveView as Button).setOnClickListener(clickRouter)
        (binding.negativeView as Button).setOnClickListener(clickRouter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; a missing child below throws a NullPointerException naming
        // its resource.
        val view = inflater.inflate(2131558504, container, false)

        // Thrown when the layout lacks a required child view
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val positiveView = ViewBindings.findChildViewById<Button>(view, 2131362198) ?: throw missingView(2131362198)
        val negativeView = ViewBindings.findChildViewById<Button>(view, 2131362201) ?: throw missingView(2131362201)
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        val root = view as RelativeLayout
        val messageView = ViewBindings.findChildViewById<TextView>(view, 2131364690) ?: throw missingView(2131364690)
        val titleView = ViewBindings.findChildViewById<TextView>(view, 2131364784) ?: throw missingView(2131364784)

        // The binding keeps the button views, which onStart and onViewCreated cast to Button.
        binding = LoginLandingBinding(root, positiveView, negativeView, messageView, titleView, 7)
        dialog?.setCanceledOnTouchOutside(true)
        return binding.root as RelativeLayout
    }

    override fun dismiss() {
        // Every dismiss goes through the state-loss variant.
        super.dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs only when screenHolder is set, and its target must be a NotificationSettingScreen
        // or the cast throws ClassCastException.
        screenHolder?.let { holder ->
            (holder.target as NotificationSettingScreen).viewModel.onAlertDismissed()
        }
    }

    /**
     * Shows this dialog under the "CAMERA_DIALOG" tag, replacing a fragment
     * already added with that tag.
     */
    fun show() {
        // Does nothing when the static fragmentManager has not been assigned.
        IOSStyleAlertView.fragmentManager?.let { fm ->
            val ft = fm.beginTransaction()
            try {
                // Set DialogFragment's internal shown state as show() would
                val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissedField.isAccessible = true
                dismissedField.set(this, false)
                val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
                shownByMeField.isAccessible = true
                shownByMeField.set(this, true)
            } catch (e: Exception) {
                // If either field cannot be reached, an existing fragment with the tag is queued
                // for removal and the standard show commits the same transaction.
                fm.findFragmentByTag("CAMERA_DIALOG")?.let { ft.remove(it) }
                super.show(ft, "CAMERA_DIALOG")
                // Leaves the let block so the path below does not run a second time.
                return@let
            }
            val f = fm.findFragmentByTag("CAMERA_DIALOG")
            // Removal and addition share one transaction, so after the commit only this fragment
            // holds the tag.
            f?.let { ft.remove(it) }
            ft.add(this, "CAMERA_DIALOG")
            // Unlike the fallback path, this commit does not throw when the host's state has
            // already been saved.
            ft.commitAllowingStateLoss()
        }
    }
}
