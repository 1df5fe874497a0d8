/*
 * Shows a single-button alert as a DialogFragment. onCreate reads the title, message, confirm text
 * and cancel flags from the arguments bundle. onCreateView builds the binding, onViewCreated fills
 * or hides the texts and wires the confirm click, and onStart sizes and dims the window.
 * showDialog adds the fragment through the shared companion fragmentManager under a single tag, so
 * a newer dialog replaces an older one. A confirm click dismisses the dialog and may call the
 * shared positiveCallback.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.dialog.PositiveButtonEmitterCopy2
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import app.ui.binding.ToolbarBinding

open class MaterialAlertView : DialogFragment() {


    /**
     * Every dismiss goes through dismissAllowingStateLoss, so dismissing after the host has saved
     * its state does not throw IllegalStateException.
     */
    final override fun dismiss() {
        super.dismissAllowingStateLoss()
    }


     /**
      * Assigned in onCreateView. The click listener and onViewCreated read it, so using them
      * earlier throws UninitializedPropertyAccessException.
      */
     lateinit var binding: ToolbarBinding
    internal var title: String = ""
    internal var message: String = ""
    private var confirmButtonText: String = ""
    internal var cancelable: Boolean = true
    internal var canceledOnTouchOutside: Boolean = false
    internal var confirmBtnTxt: String get() = confirmButtonText; set(value) { confirmButtonText = value }

    init {
        // Gives each instance a non-null bundle, so onCreate's let block runs and onCreateView can
        // write back into it.
        arguments = Bundle()
    }

    // Dismisses the dialog on confirm and notifies the registered callback if one was requested
    private val clickListener: View.OnClickListener = View.OnClickListener {
        // Only a click on binding.c counts, so handleClick with any other view or null does
        // nothing. The callback runs only when positiveButtonAdded is true and a callback is set.
        if (it == (binding.c as TextView)) {
            super.dismissAllowingStateLoss()
            if (positiveButtonAdded) {
                positiveCallback?.invoke(requireDialog(), requireView())
            }
        }
    }


    var positiveButtonAdded = false



    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)




        // Each field read here is overwritten, and missing keys read as false or empty. For
        // example, a bundle without mIsCancelable makes cancelable false despite its default of
        // true, and text set through confirmBtnTxt before onCreate is replaced by mConfirmBtnTxt
        // or "".
        arguments?.let {
            canceledOnTouchOutside = it.getBoolean("mCanceledOnTouchOutside")
            val mBuildMethodAdded = it.getBoolean("mBuildMethodAdded")
            val mDismissMethodAdded = it.getBoolean("mDismissMethodAdded")
            positiveButtonAdded = it.getBoolean("mPositiveButtonMethodAdded")
            title = it.getString("mTitle", "")
            message = it.getString("mMessage", "")
            confirmButtonText = it.getString("mConfirmBtnTxt", "")
            cancelable = it.getBoolean("mIsCancelable")
        }
    }


    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val childLayout = inflater.inflate(R.layout.toolbar, container, false)

        // Builds the error thrown when a required child view is missing from the layout
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + childLayout.resources.getResourceName(id)
        )

        val confirmButton = ViewBindings.findChildViewById<TextView>(childLayout, 2131362415)
            ?: throw missingView(2131362415)
        ViewBindings.findChildViewById<View>(childLayout, 2131363370)
            ?: throw missingView(2131363370)
        val messageView = ViewBindings.findChildViewById<TextView>(childLayout, 2131364690)
            ?: throw missingView(2131364690)
        val titleView = ViewBindings.findChildViewById<TextView>(childLayout, 2131364784)
            ?: throw missingView(2131364784)
        binding = ToolbarBinding(childLayout as RelativeLayout, confirmButton, messageView, titleView, 15)
        // Applies the cancelable flag read in onCreate and stores canceledOnTouchOutside back in
        // the arguments, so a recreated fragment reads the same value.
        isCancelable = cancelable
        arguments?.putBoolean("mCanceledOnTouchOutside", canceledOnTouchOutside)

        return binding.b as RelativeLayout
    }

    final override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return

        val params = window.attributes
        // The transparent background and 48 dp side padding, converted by ClpUtils.dpToPx, inset
        // the full-width dialog from the screen edges; the content behind is dimmed to 0.7.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.decorView.setPadding(
            ClpUtils.dpToPx(requireContext(), 48),0,
            ClpUtils.dpToPx(requireContext(), 48), 0
        )
        params.dimAmount = 0.7F
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.c as TextView).setOnClickListener(clickListener)

        if (title.isNotEmpty()) {
            (binding.e as TextView).visibility = View.VISIBLE
            (binding.e as TextView).text = title
        } else {
            (binding.e as TextView).visibility = View.GONE
        }
        if (message.isNotEmpty()) {
            (binding.d_3 as TextView).visibility = View.VISIBLE
            (binding.d_3 as TextView).text = message
        } else {
            (binding.d_3 as TextView).visibility = View.GONE
        }
        // With empty confirm text, the view keeps whatever visibility and text the layout gives
        // it.
        if (confirmButtonText.isNotEmpty()) {
            (binding.c as TextView).visibility = View.VISIBLE
            (binding.c as TextView).text = confirmButtonText
        }
    }

    fun showDialog() {
        val fragmentManager = MaterialAlertView.fragmentManager

        fragmentManager?.let { it ->
            val ft = it.beginTransaction()
            try {
                // Sets DialogFragment's private mDismissed and mShownByMe flags by reflection,
                // matching what show() would set, so the manual add below counts as shown by this
                // fragment.
                val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissed.isAccessible = true
                dismissed[this] = false
                val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
                shownByMe.isAccessible = true
                shownByMe[this] = true
            } catch (e: Exception) {
                val existing = it.findFragmentByTag("BASE_DIALOG")
                if (existing != null) ft.remove(existing)
                super.show(ft, "BASE_DIALOG")
                return@let
            }
            val dialog = it.findFragmentByTag("BASE_DIALOG")
            if (dialog != null) ft.remove(dialog)
            // commitAllowingStateLoss lets the add go through even after state is saved; when
            // fragmentManager is null, nothing is shown.
            ft.add(this, "BASE_DIALOG")
            ft.commitAllowingStateLoss()
        }
    }


    companion object {
        /** The confirm button's handling, for the click hub (ScreenClickListener kind 28). */
        @JvmStatic
        fun handleClick(dialog: MaterialAlertView, view: View?) = dialog.clickListener.onClick(view)

        /**
         * Shared by every instance. It must be set before showDialog, and positiveCallback serves
         * whichever dialog is confirmed.
         */
        var fragmentManager: FragmentManager? = null
        var positiveCallback: PositiveButtonEmitterCopy2? = null
    }
}
