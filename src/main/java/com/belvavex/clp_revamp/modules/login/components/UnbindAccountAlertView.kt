/*
 * Shows a two-button dialog with a close icon. The primary button runs the negative callback and
 * closes the dialog only when negativeToDismiss is set, while the secondary button and the close
 * icon both close it and run the positive callback. Flags come from the arguments Bundle in
 * onCreate, the view is checked and bound in onCreateView, listeners are attached in
 * onViewCreated, and onStart dims and centres the window. Callbacks and the FragmentManager live
 * in the companion object and are shared by every instance, so showSafely needs the manager set
 * beforehand.
 */
package com.belvavex.clp_revamp.modules.login.components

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.profile.callbacks.ThirdPartyAuthDialogHandler
import app.profile.callbacks.ThirdPartyAuthRetryHandler
import app.ui.binding.RelativeButtonBinding

class UnbindAccountAlertView : DialogFragment() {

    companion object {
        var fragmentManager: FragmentManager? = null
        /**
         * Each callback receives the Dialog and the root view, and runs only when its matching
         * has*Callback argument flag is true.
         */
        var negativeCallback: ((android.app.Dialog, View) -> Unit)? = null
        var positiveCallback: ((android.app.Dialog, View) -> Unit)? = null
    }

    /**
     * Set in onCreateView; any use before then, including onButtonClick, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RelativeButtonBinding
    /**
     * When false, the primary button runs its callback without closing the dialog.
     */
    private var negativeToDismiss: Boolean = true
    private val clickListener: View.OnClickListener = View.OnClickListener { onButtonClick(it) }

    private var hasNegativeCallback: Boolean = false

    private var hasPositiveCallback: Boolean = false

    var canceledOnTouchOutside: Boolean = false

    init {
        // Keeps arguments non-null so onCreate always reads the flags.
        arguments = Bundle()
    }

    /**
     * Public, so code outside can feed a clicked view through the same dispatch; a view matching
     * none of the three is ignored.
     */
    fun onButtonClick(view: View) {
        when (view) {
            binding.primaryButton -> {
                if (negativeToDismiss) {
                    super.dismissAllowingStateLoss()
                }
                if (hasNegativeCallback) {
                    negativeCallback?.invoke(requireDialog(), requireView())
                }
            }
            binding.secondaryButton -> {
                super.dismissAllowingStateLoss()
                if (hasPositiveCallback) {
                    positiveCallback?.invoke(requireDialog(), requireView())
                }
            }
            // The close icon takes the same path as the secondary button, so it also fires
            // positiveCallback when that flag is set.
            binding.imageView -> {
                super.dismissAllowingStateLoss()
                if (hasPositiveCallback) {
                    positiveCallback?.invoke(requireDialog(), requireView())
                }
            }
        }
    }

    /**
     * Routes dismiss() through the state-loss variant so it does not throw after state is saved.
     */
    override fun dismiss() {
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Missing keys give false, except mNegativeToDismiss, which defaults to true.
            negativeToDismiss = getBoolean("mNegativeToDismiss", true)
            canceledOnTouchOutside = getBoolean("mCanceledOnTouchOutside")
            val buildMethodAdded = getBoolean("mBuildMethodAdded")
            val dismissMethodAdded = getBoolean("mDismissMethodAdded")
            hasNegativeCallback = getBoolean("mNegativeButtonMethodAdded")
            hasPositiveCallback = getBoolean("mPositiveButtonMethodAdded")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Required children are checked in order and missingId names the first absent one; for the
        // text view the ID is assigned only after its check fails, which gives the same result.
        val view = inflater.inflate(2131558931, container, false)
        var missingId = 2131362198
        val firstButton = ViewBindings.findChildViewById<Button>(view, 2131362198)
        if (firstButton != null) {
            missingId = 2131362201
            val secondButton = ViewBindings.findChildViewById<Button>(view, 2131362201)
            if (secondButton != null) {
                missingId = 2131363242
                val closeView = ViewBindings.findChildViewById<ImageView>(view, 2131363242)
                if (closeView != null) {
                    val root = view as RelativeLayout
                    if (ViewBindings.findChildViewById<TextView>(view, 2131364784) != null) {
                        binding = RelativeButtonBinding(root, firstButton, secondButton, closeView)
                        // Always non-cancelable, whatever the arguments hold, so back presses and
                        // outside touches do not close it and only the buttons and icon do.
                        setCancelable(false)
                        return binding.root
                    }
                    missingId = 2131364784
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Unlike the other alerts, no setLayout or padding is applied here, so the size comes from
        // the layout and the dialog theme.
        val window = dialog?.window ?: return
        val params = window.attributes
        // 设置dialog背景透明
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置dimAmount
        params.dimAmount = 0.7F
        // 设置dialog居中
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attached here because the binding exists only after onCreateView.
        binding.primaryButton.setOnClickListener(clickListener)
        binding.secondaryButton.setOnClickListener(clickListener)
        binding.imageView.setOnClickListener(clickListener)
    }

    fun showSafely() {
        // Does nothing when the companion fragmentManager is null.
        UnbindAccountAlertView.fragmentManager?.apply {
            val ft = beginTransaction()
            try {
                // 像show()一样标记为已显示
                val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissedField.isAccessible = true
                dismissedField[this@UnbindAccountAlertView] = false
                val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
                shownByMeField.isAccessible = true
                shownByMeField[this@UnbindAccountAlertView] = true
            } catch (e: Exception) {
                // Fallback when reflection fails: removes any fragment under the tag, then show()
                // commits with commit(), and the return leaves showSafely.
                findFragmentByTag("BASE_DIALOG")?.let { ft.remove(it) }
                super.show(ft, "BASE_DIALOG")
                return
            }
            // Any dialog already under the shared tag is removed in the same transaction, so this
            // one replaces it.
            val prev: Fragment? = findFragmentByTag("BASE_DIALOG")
            prev?.apply {
                ft.remove(this)
            }
            ft.add(this@UnbindAccountAlertView, "BASE_DIALOG")
            ft.commitAllowingStateLoss()
        }
    }

}
