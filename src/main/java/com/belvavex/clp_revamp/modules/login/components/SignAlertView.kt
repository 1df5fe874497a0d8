/*
 * Shows a confirm-style dialog whose title, message, button labels, close icon and dismissal flags
 * are read from its arguments Bundle in onCreate and then applied to the inflated views in
 * onViewCreated. Clicks on all three clickable views go through one shared listener into
 * onButtonClick, which requests dismissal and then runs the matching callback held in the
 * companion object. Those callbacks and the FragmentManager are static and shared by every
 * instance, so they must be set before showSafely and are replaced by the next caller. showSafely
 * adds the dialog with commitAllowingStateLoss and falls back to show() if the reflection step
 * fails.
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
import app.dialog.NegativeButtonEmitter
import app.dialog.NeutralButtonEmitter
import app.dialog.PositiveButtonEmitter
import app.ui.binding.RelativeButtonsBinding

/**
 * Open so subclasses can extend it, while dismiss and onStart are final so every subclass keeps
 * the state-loss-tolerant dismissal and the same window styling.
 */
open class SignAlertView : DialogFragment() {
    /**
     * Each has*Callback flag comes from the arguments, and a companion callback runs only when its
     * flag is true, so assigning a lambda alone is not enough.
     */
    private var hasNegativeCallback: Boolean = false
    private var hasPositiveCallback: Boolean = false
    private var hasNeutralCallback: Boolean = false
    /**
     * Set in onCreateView; reading it earlier, for example through the companion onButtonClick
     * before the view exists, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RelativeButtonsBinding
    /**
     * When false, the primary button runs its callback but leaves the dialog open.
     */
    private var negativeToDismiss: Boolean = true
    private var canceledOnTouchOutside: Boolean = false
    /**
     * One listener serves all three clickable views; onButtonClick tells them apart by identity
     * against the binding.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { onButtonClick(it) }
    private var cancelable: Boolean = true
    internal var title: String = ""
    internal var message: String = ""
    internal var confirmText: String = ""
    internal var cancelText: String = ""
    internal var showClose: Boolean = true
    /**
     * Plain accessors over the private flags; values set through them before onCreate are
     * overwritten, because onCreate reloads both flags from the arguments.
     */
    internal var dialogCancelable: Boolean get() = cancelable; set(value) { cancelable = value }
    internal var isCanceledOnTouchOutside: Boolean get() = canceledOnTouchOutside; set(value) { canceledOnTouchOutside = value }

    init {
        // Guarantees a non-null Bundle, so callers can put keys into arguments before showing and
        // the block in onCreate always runs.
        arguments = Bundle()
    }

    /**
     * The primary button maps to the negative callback, the secondary to the positive one and the
     * icon to the neutral one; a view that matches none of them is ignored.
     */
    private fun onButtonClick(view: View) {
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
            binding.iconView -> {
                super.dismissAllowingStateLoss()
                if (hasNeutralCallback) {
                    neutralCallback?.invoke(requireDialog(), requireView())
                }
            }
        }
    }

    /**`
     * 弹窗关闭
     */
    final override fun dismiss() {
        // Routes every dismiss() through the state-loss variant, so dismissing after the host has
        // saved its state does not throw.
        super.dismissAllowingStateLoss()
    }
    companion object {
        /**
         * showSafely does nothing while this is null.
         */
        var fragmentManager: FragmentManager? = null
        /**
         * Static, so the last assignment applies to every instance of this dialog.
         */
        var positiveCallback: PositiveButtonEmitter? = null
        var negativeCallback: NegativeButtonEmitter? = null
        var neutralCallback: NeutralButtonEmitter? = null

        // The button handling under the names the click hub (app/profile/callbacks/ScreenClickListener) calls;
        // CLPCustomAlertView is this view.
        @JvmStatic
        fun onButtonClick(dialog: SignAlertView, view: View?) {
            // A null view is ignored; a non-null one takes the same dispatch as a direct click.
            view?.let { dialog.onButtonClick(it) }
        }

        /**
         * Same behaviour as onButtonClick under a second name.
         */
        @JvmStatic
        fun handleClick(dialog: SignAlertView, view: View?) = onButtonClick(dialog, view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to false, except mNegativeToDismiss, which defaults to true; so
        // without mIsCancelable and mIsShowClose the dialog is not cancelable and hides the close
        // icon, despite the fields' true initial values.
        arguments?.apply {
            negativeToDismiss = getBoolean("mNegativeToDismiss", true)
            canceledOnTouchOutside = getBoolean("mCanceledOnTouchOutside")
            val buildMethodAdded = getBoolean("mBuildMethodAdded")
            val dismissMethodAdded = getBoolean("mDismissMethodAdded")
            hasNegativeCallback = getBoolean("mNegativeButtonMethodAdded")
            hasPositiveCallback = getBoolean("mPositiveButtonMethodAdded")
            hasNeutralCallback = getBoolean("mNeutralButtonMethodAdded")
            // Strings default to empty, which onViewCreated treats as hiding the matching view.
            title = getString("mTitle", "")
            message = getString("mMessage", "")
            confirmText = getString("mConfirmBtnTxt", "")
            cancelText = getString("mCancelBtnTxt", "")
            cancelable = getBoolean("mIsCancelable")
            showClose = getBoolean("mIsShowClose")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in turn and missingId tracks the one being tried, so
        // the exception names the first absent view; for example, if the primary button is found
        // but the secondary is not, missingId still holds the secondary's ID.
        val view = inflater.inflate(2131558923, container, false)
        var missingId = 2131362198
        val primaryButton = ViewBindings.findChildViewById<Button>(view, 2131362198)
        if (primaryButton != null) {
            missingId = 2131362201
            val secondaryButton = ViewBindings.findChildViewById<Button>(view, 2131362201)
            if (secondaryButton != null) {
                missingId = 2131363240
                val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131363240)
                if (iconView != null) {
                    val root = view as RelativeLayout
                    missingId = 2131364690
                    val titleView = ViewBindings.findChildViewById<TextView>(view, 2131364690)
                    if (titleView != null) {
                        missingId = 2131364784
                        val messageView = ViewBindings.findChildViewById<TextView>(view, 2131364784)
                        if (messageView != null) {
                            binding = RelativeButtonsBinding(root, primaryButton, secondaryButton, iconView, titleView, messageView, 0)
                            // Skipped when there is no dialog; setCancelable is the fragment's
                            // method, which also updates the Dialog.
                            dialog?.apply {
                                this@SignAlertView.setCancelable(cancelable)
                                setCanceledOnTouchOutside(canceledOnTouchOutside)
                            }
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the ID into a readable name for
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun onStart() {
        super.onStart()
        // Without a dialog there is no window, so styling is skipped.
        val window = dialog?.window ?: return
        val params = window.attributes
        // 设置dialog背景透明
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        // 设置padding
        val horizontalPadding = 32
        // setPadding takes raw pixels, so this 32px side margin looks different across screen
        // densities.
        window.decorView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        // 设置dimAmount
        params.dimAmount = 0.7F
        // 设置dialog居中
        params.gravity = Gravity.CENTER
        // Assigning attributes back applies the dimAmount and gravity changes to the window.
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.primaryButton.setOnClickListener(clickListener)
        binding.secondaryButton.setOnClickListener(clickListener)
        binding.iconView.setOnClickListener(clickListener)

        // An empty string sets the view to GONE, so it takes no layout space.
        if (title.isNotEmpty()) {
            binding.messageView.visibility = View.VISIBLE
            binding.messageView.text = title
        } else {
            binding.messageView.visibility = View.GONE
        }

        if (message.isNotEmpty()) {
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.text = message
        } else {
            binding.titleView.visibility = View.GONE
        }

        // confirmText labels the secondary button, which onButtonClick ties to the positive
        // callback; cancelText labels the primary one, which is tied to the negative callback.
        if (confirmText.isNotEmpty()) {
            binding.secondaryButton.visibility = View.VISIBLE
            binding.secondaryButton.text = confirmText
        } else {
            binding.secondaryButton.visibility = View.GONE
        }

        if (cancelText.isNotEmpty()) {
            binding.primaryButton.visibility = View.VISIBLE
            binding.primaryButton.text = cancelText
        } else {
            binding.primaryButton.visibility = View.GONE
        }

        if (showClose) {
            binding.iconView.visibility = View.VISIBLE
        } else {
            binding.iconView.visibility = View.GONE
        }
    }

    /**
     * Does nothing when the companion fragmentManager is null.
     */
    fun showSafely() {
        SignAlertView.fragmentManager?.apply {
            val ft = beginTransaction()
            try {
                // 像show()一样标记为已显示
                val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissedField.isAccessible = true
                dismissedField[this@SignAlertView] = false
                val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
                shownByMeField.isAccessible = true
                shownByMeField[this@SignAlertView] = true
            } catch (e: Exception) {
                // If reflection fails, this falls back to show(), which commits with commit() and
                // can throw once state is saved; any fragment under the same tag is removed in
                // that transaction first.
                findFragmentByTag("BASE_DIALOG")?.let { ft.remove(it) }
                super.show(ft, "BASE_DIALOG")
                return@apply
            }
            // A dialog already under BASE_DIALOG, which the other alerts also use, is removed in
            // the same transaction, so the new one replaces it.
            val prev: Fragment? = findFragmentByTag("BASE_DIALOG")
            prev?.apply {
                ft.remove(this)
            }
            ft.add(this@SignAlertView, "BASE_DIALOG")
            ft.commitAllowingStateLoss()
        }
    }

}
