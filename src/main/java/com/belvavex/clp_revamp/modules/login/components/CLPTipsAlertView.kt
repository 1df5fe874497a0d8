/*
 * A dialog fragment that shows a title, body text and confirm button, each replacing the layout's
 * own text only when non-empty. Callers set the texts through setters that also store them in the
 * arguments bundle created at construction; onCreate reads them back and onViewCreated copies them
 * into the views. showTipDialog adds the dialog through the FragmentManager held in the companion,
 * which must be assigned first, and replaces any fragment already under TIP_DIALOG_TAG. Both the
 * dismiss override and the confirm click dismiss while allowing state loss.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.belvavex.clp_revamp.modules.login.components.CLPTipsAlertBinding as ToolbarBinding

class CLPTipsAlertView : DialogFragment() {

    lateinit var binding: ToolbarBinding

    private var title: String? = null

    private var content: String? = null

    private var confirmText: String? = null

    /**
     * Acts only when the clicked view is the confirm button; binding must already be inflated when
     * this runs.
     */
    private val clickListener = View.OnClickListener { view ->
        if (view == binding.confirmButton) {
            super.dismissAllowingStateLoss()
        }
    }

    init {
        // An empty bundle from the start lets the setters store values before the fragment is
        // added, and arguments survive recreation, so onCreate can restore them.
        arguments = Bundle()
    }

    override fun dismiss() {
        // Plain dismiss() calls made after the host has saved state do not throw
        // IllegalStateException.
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            with(it) {
                getBoolean("mNegativeToDismiss", true)
                getBoolean("mCanceledOnTouchOutside")
                getBoolean("mBuildMethodAdded")
                getBoolean("mDismissMethodAdded")
                getBoolean("mNegativeButtonMethodAdded")
                getBoolean("mPositiveButtonMethodAdded")
                title = getString("mTitle")
                content = getString("mContent")
                confirmText = getString("mConfirmText")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ToolbarBinding.inflate(inflater, container, false)
        isCancelable = true
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is null when the fragment has no dialog, and the styling is then skipped.
        val tipWindow = dialog?.window?: return
        with(tipWindow) {
            val layoutParams = attributes
            // A transparent background leaves only the layout's own drawing visible, dimAmount 0.7
            // darkens what lies behind, and attributes is reassigned so the window applies the
            // changes.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            layoutParams.dimAmount = 0.7f
            layoutParams.gravity = Gravity.CENTER
            attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (title.isNullOrEmpty().not()) {
            binding.titleView.text = title
        }
        if (content.isNullOrEmpty().not()) {
            binding.contentView.text = content
        }
        if (confirmText.isNullOrEmpty().not()) {
            binding.confirmButton.text = confirmText
        }

        binding.confirmButton.setOnClickListener(clickListener)
    }

    fun setConfirmText(confirmText: String) {
        // Writing both the field and arguments keeps the value for onViewCreated and for a
        // recreated fragment; a call made after onViewCreated updates no view.
        this.confirmText = confirmText
        arguments?.putString("mConfirmText", confirmText)
    }

    fun setContent(content: String) {
        this.content = content
        arguments?.putString("mContent", content)
    }

    fun setTitle(title: String) {
        this.title = title
        arguments?.putString("mTitle", title)
    }

    fun showTipDialog() {
        val manager: FragmentManager? = CLPTipsAlertView.fragmentManager
        // Nothing is shown while fragmentManager is null.
        if (manager != null) {
            val ft: FragmentTransaction = manager.beginTransaction()

            try {
                // Sets DialogFragment's mDismissed to false and mShownByMe to true, the state
                // show() normally sets, so the dialog can be added below with
                // commitAllowingStateLoss.
                val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissed.isAccessible = true
                dismissed.set(this, false)
                val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
                shownByMe.isAccessible = true
                shownByMe.set(this, true)

            } catch (e: Exception) {
                // If a field lookup or write throws, show() is used instead, and it commits with
                // commit() rather than allowing state loss.
                manager.findFragmentByTag(TIP_DIALOG_TAG)?.let { ft.remove(it) }
                super.show(ft, TIP_DIALOG_TAG)
                return
            }

            val prev = manager.findFragmentByTag(TIP_DIALOG_TAG)
            if (prev != null) {
                // Removing the old fragment in the same transaction keeps at most one dialog under
                // this tag.
                ft.remove(prev)
            }
            ft.add(this, TIP_DIALOG_TAG)
            ft.commitAllowingStateLoss()
        }
    }

    companion object {
        /** The confirm button's handling, for the click hub (ScreenClickListener kind 24). */
        @JvmStatic
        fun onConfirmClicked(dialog: CLPTipsAlertView, view: View?) = dialog.clickListener.onClick(view)

        const val TIP_DIALOG_TAG = "TIP_DIALOG"

        @SuppressLint("StaticFieldLeak")
        var fragmentManager : FragmentManager? = null
    }
}
