/*
 * Shows a message-only dialog with no click handling. onCreate reads the cancel flags and a
 * message from the arguments Bundle, onCreateView checks that the layout has its required text and
 * image views and applies the cancel flags, and onStart styles the window. showSafely adds it
 * under the shared BASE_DIALOG tag through a static FragmentManager, which must be set first.
 */
package com.belvavex.clp_revamp.modules.login.components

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.modules.login.components.SuccessSignAlertBinding as CompositeCallback

class SuccessSignAlertView : DialogFragment() {
    /**
     * The import alias gives the binding type a different local name; it is set in onCreateView.
     */
    private lateinit var binding: CompositeCallback
    private var canceledOnTouchOutside: Boolean = false
    /**
     * Replaced in onCreate: a missing mIsCancelable key yields false.
     */
    private var cancelable: Boolean = true
    private var message: String = ""

    init {
        // Keeps arguments non-null so callers can add keys before showing and onCreate always
        // reads them.
        arguments = Bundle()
    }

    /**`
     * 弹窗关闭
     */
    override fun dismiss() {
        // Uses the state-loss variant so dismissing after the host saved its state does not throw.
        super.dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Static and shared by every instance; showSafely does nothing while it is null.
         */
        var fragmentManager: FragmentManager? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only canceledOnTouchOutside, cancelable and message are stored on the fragment.
        arguments?.apply {
            val negativeToDismiss : Boolean = getBoolean("mNegativeToDismiss", true)
            canceledOnTouchOutside = getBoolean("mCanceledOnTouchOutside")
            val buildMethodAdded = getBoolean("mBuildMethodAdded")
            val dismissMethodAdded = getBoolean("mDismissMethodAdded")
            val hasNegativeCallback : Boolean = getBoolean("mNegativeButtonMethodAdded")
            val hasPositiveCallback : Boolean = getBoolean("mPositiveButtonMethodAdded")
            val hasNeutralCallback : Boolean = getBoolean("mNeutralButtonMethodAdded")
            message = getString("mMessage", "")
            cancelable = getBoolean("mIsCancelable")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558927, container, false)
        val root = view as RelativeLayout
        // missingId follows the lookup order so the exception names the first absent view; the
        // found children are not kept, and only the root is passed to the binding.
        var missingId = 2131364208
        if (ViewBindings.findChildViewById<TextView>(view, 2131364208) != null) {
            missingId = 2131364341
            if (ViewBindings.findChildViewById<ImageView>(view, 2131364341) != null) {
                binding = CompositeCallback(root, 11)
                // Skipped when there is no dialog; the fragment's setCancelable also updates the
                // Dialog.
                dialog?.apply {
                    this@SuccessSignAlertView.setCancelable(cancelable)
                    setCanceledOnTouchOutside(canceledOnTouchOutside)
                }
                return binding.target as RelativeLayout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // With no dialog there is no window, so styling is skipped.
        val window = dialog?.window ?: return
        val params = window.attributes
        // 设置dialog背景透明
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        // 设置padding
        val horizontalPadding = 32
        // Raw pixels, so the margin varies with screen density.
        window.decorView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        // 设置dimAmount
        params.dimAmount = 0.7F
        // 设置dialog居中
        params.gravity = Gravity.CENTER
        // Writing the attributes back applies dim and gravity.
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    fun showSafely() {
        SuccessSignAlertView.fragmentManager?.apply {
            val ft = beginTransaction()
            try {
                // 像show()一样标记为已显示
                val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissedField.isAccessible = true
                dismissedField[this@SuccessSignAlertView] = false
                val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
                shownByMeField.isAccessible = true
                shownByMeField[this@SuccessSignAlertView] = true
            } catch (e: Exception) {
                // Fallback when reflection fails: show() commits with commit(), after removing any
                // fragment under the same tag.
                findFragmentByTag("BASE_DIALOG")?.let { ft.remove(it) }
                super.show(ft, "BASE_DIALOG")
                return@apply
            }
            // Replaces any dialog already under the shared tag in one transaction.
            val prev: Fragment? = findFragmentByTag("BASE_DIALOG")
            prev?.apply {
                ft.remove(this)
            }
            ft.add(this@SuccessSignAlertView, "BASE_DIALOG")
            ft.commitAllowingStateLoss()
        }
    }

}
