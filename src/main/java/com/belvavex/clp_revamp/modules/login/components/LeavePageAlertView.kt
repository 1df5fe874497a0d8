/*
 * Shows a non-cancelable leave-or-stay dialog. Callers attach a FragmentManager, store the leave
 * and stay actions, call create, then call show. onCreateView builds the binding, onViewCreated
 * sets the localized texts and click listeners, and onStart sizes and dims the window. Every click
 * goes through onButtonClick, which dismisses the alert first and then runs the stored action with
 * the shown Dialog and the clicked view.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.ui.binding.RelativeButtonsBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings

/**
 * Asks before a flow is left: the leave button runs the leave action, the stay button and the
 * close icon only dismiss (and run the stay action when one is set). Shown on the fragment manager
 * given to attach.
 */
class LeavePageAlertView : DialogFragment() {
    /**
     * Stays null until attach or one of its aliases runs; show does nothing while it is null.
     */
    private var hostFragmentManager: FragmentManager? = null
    /**
     * Either action may stay null, and its button then only dismisses the alert.
     */
    private var leaveAction: ((Dialog, View) -> Unit)? = null
    private var stayAction: ((Dialog, View) -> Unit)? = null
    /**
     * Set in onCreateView, so calling handleClick before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RelativeButtonsBinding

    fun attach(fragmentManager: FragmentManager) {
        hostFragmentManager = fragmentManager
    }

    fun setFragmentManager(fragmentManager: FragmentManager) = attach(fragmentManager)

    fun withFragmentManager(fragmentManager: FragmentManager) = attach(fragmentManager)

    fun setNegativeButtonMethod(function: (Dialog, View) -> Unit) {
        leaveAction = function
    }

    fun setOnConfirm(function: (Dialog, View) -> Unit) = setNegativeButtonMethod(function)

    fun setLeaveAction(function: (Dialog, View) -> Unit) = setNegativeButtonMethod(function)

    fun setDismissListener(function: (Dialog, View) -> Unit) {
        stayAction = function
    }

    fun setOnCancel(function: (Dialog, View) -> Unit) = setDismissListener(function)

    fun setStayAction(function: (Dialog, View) -> Unit) = setDismissListener(function)

    /** Only a button or the close icon closes the alert. */
    fun create() {
        // With isCancelable false, the back key and a tap outside the dialog do not close it.
        isCancelable = false
    }

    fun prepare() = create()

    fun build() = create()

    fun show() {
        hostFragmentManager?.let { show(it, "LeavePageAlertView") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.screen_sign_alert_view, container, false)
        // Each lookup is forced with !!, so a layout that lacks one of these IDs fails with
        // NullPointerException when the view is created.
        binding = RelativeButtonsBinding(
            view as RelativeLayout,
            ViewBindings.findChildViewById<Button>(view, R.id.positiveView)!!,
            ViewBindings.findChildViewById<Button>(view, R.id.negativeView)!!,
            ViewBindings.findChildViewById<ImageView>(view, R.id.iconView)!!,
            ViewBindings.findChildViewById<TextView>(view, R.id.titleView_3)!!,
            ViewBindings.findChildViewById<TextView>(view, R.id.messageView)!!,
            0
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // With no window (no dialog yet), the size and dim settings are skipped.
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window spans the full width and wraps its content height, and the transparent
        // background leaves only the layout's own drawing visible.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val params = window.attributes
        params.dimAmount = 0.7F
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.titleView.text = LanguageStrings.getString(R.string.leave_page_title)
        binding.messageView.text = LanguageStrings.getString(R.string.leave_page_message)
        binding.primaryButton.text = LanguageStrings.getString(R.string.leave_page_leave)
        binding.secondaryButton.text = LanguageStrings.getString(R.string.leave_page_stay)
        binding.primaryButton.setOnClickListener { onButtonClick(it, leaveAction) }
        binding.secondaryButton.setOnClickListener { onButtonClick(it, stayAction) }
        binding.iconView.setOnClickListener { onButtonClick(it, stayAction) }
    }

    companion object {
        /** The buttons' handling, for the click hub (ScreenClickListener kind 27): leave on the primary button, else stay. */
        @JvmStatic
        fun handleClick(dialog: LeavePageAlertView, view: View?) {
            view ?: return
            // Any view other than the primary button, the close icon included, counts as stay.
            dialog.onButtonClick(view, if (view == dialog.binding.primaryButton) dialog.leaveAction else dialog.stayAction)
        }
    }

    private fun onButtonClick(view: View, action: ((Dialog, View) -> Unit)?) {
        // The Dialog is read before dismissing so the action receives the dialog that was shown.
        // With no dialog, the alert is still dismissed but the action is skipped.
        val shownDialog = dialog
        // Allowing state loss lets a click dismiss the alert even after the host's state was
        // saved, where plain dismiss would throw IllegalStateException.
        dismissAllowingStateLoss()
        if (shownDialog != null) {
            action?.invoke(shownDialog, view)
        }
    }
}
