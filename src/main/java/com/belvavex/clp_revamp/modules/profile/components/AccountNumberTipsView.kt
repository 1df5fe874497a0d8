/*
 * Shows account-number tips in a dialog over a dimmed window with a transparent background.
 * Showing and dismissing both go through the FragmentManager held in the companion object, which
 * every instance shares and which must be assigned before showDialog, or nothing appears.
 * onCreateView builds the binding, onViewCreated wires its image view to dismiss, and onStart
 * styles the window once it exists.
 */
package com.belvavex.clp_revamp.modules.profile.components

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.ui.binding.RelativeImageSwitchBinding
import com.belvavex.clp_revamp.R

class AccountNumberTipsView : DialogFragment() {

    lateinit var binding: RelativeImageSwitchBinding

    /**
     * Does nothing while the companion FragmentManager is null; otherwise dismisses with state
     * loss allowed, so a call after the host has saved its state doesn't throw.
     */
    override fun dismiss() {
        Companion.fragmentManager?.let {
            super.dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.account_number_tips_view, container, false)
        val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.closeButton)
        val tipsImage = ViewBindings.findChildViewById<ImageView>(view, R.id.tipsImage)
        val tipsText = ViewBindings.findChildViewById<TextView>(view, R.id.tipsText)

        // Each missing child throws with its resource name, so a layout change shows up here
        // rather than later in the binding.
        if (closeButton == null) {
            throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.closeButton))
        } else if (tipsImage == null) {
            throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.tipsImage))
        } else if (tipsText == null) {
            throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.tipsText))
        }
        val rootBinding = RelativeImageSwitchBinding(view as RelativeLayout, closeButton, 0)
        binding = rootBinding
        isCancelable = true
        return rootBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window exist only after the dialog has been created, so if either is
        // null the styling is skipped.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val layoutParams = window.attributes
        // The transparent window background lets the layout's own shape show, and dimAmount 0.7
        // darkens the screen behind it. The edited attributes take effect only once they are
        // assigned back to the window.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.dimAmount = 0.7f
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Routed through the overridden dismiss, so a tap does nothing while the companion
        // FragmentManager is null.
        binding.imageView.setOnClickListener { dismiss() }
    }

    fun showDialog() {
        Companion.fragmentManager?.let {
            show(it, "Account_Number_Tips_Dialog")
        }
    }

    companion object {
        @JvmField
        var fragmentManager: FragmentManager? = null
    }
}
