/*
 * Shows a modal warning that the user's ID is not verified during move-out, with proceed,
 * verify-ID and close actions. Options come from the arguments bundle in onCreate, the layout is
 * checked and bound in onCreateView, and click listeners are attached in onViewCreated. onStart
 * then styles the window. Every click goes through the companion's handleClick, which dismisses,
 * logs analytics and calls a shared companion callback only when its flag was set. Callers must
 * assign Companion.fragmentManager and any callbacks before calling showIdNotVerifiedDialog; those
 * companion fields are shared by all instances.
 */
package com.belvavex.clp_revamp.modules.moveout.components

import analytics.Analytics
import analytics.AnalyticsEvent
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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.ui.binding.RelativeButtonBinding
import com.belvavex.clp_revamp.R
import analytics.event.PageViewEvent
import analytics.event.Tracking

class IDNotVerifiedAlertView : DialogFragment() {
    /**
     * Defaults to true, so the close icon dismisses unless an argument turns this off.
     */
    private var negativeToDismiss: Boolean = true
    private var cancelableOnTouchOutside: Boolean = false
    /**
     * Each has* flag gates its companion callback; all default to false, so callbacks run only
     * when the matching argument is true.
     */
    private var hasProceedCallback: Boolean = false
    private var hasVerifyIdCallback: Boolean = false
    private var hasCancelCallback: Boolean = false

    private lateinit var idNotVerifiedPageDialogBinding: RelativeButtonBinding
    /**
     * An empty bundle is attached at construction, so onCreate always has arguments to read, and
     * callers can fill this bundle before the fragment is created.
     */
    init {
        val bundle = Bundle()
        arguments = bundle
    }

    companion object {
        /**
         * These are static, so a callback set for one dialog is seen by every instance until it is
         * replaced; each callback receives the fragment's dialog and root view.
         */
        var verifyIdCallback: ((Dialog?, View?) -> Unit)? = null
        var proceedCallback: ((Dialog?, View?) -> Unit)? = null
        var cancelCallback: ((Dialog?, View?) -> Unit)? = null
        var fragmentManager: FragmentManager? = null

        /**
         * Matches the clicked view by identity against the three bound views; any other view does
         * nothing.
         */
        fun handleClick(fragment: IDNotVerifiedAlertView, v: View) {
            when (v) {
                fragment.idNotVerifiedPageDialogBinding.imageView -> {
                    Analytics.logEvent("U4JKQX")
                    // The close icon dismisses only when negativeToDismiss is true, but the cancel
                    // callback still runs when enabled, even if the dialog stays open.
                    if (fragment.negativeToDismiss) {
                        fragment.dismiss()
                    }
                    if (fragment.hasCancelCallback) {
                        cancelCallback?.invoke(fragment.dialog, fragment.view)
                    }
                }

                fragment.idNotVerifiedPageDialogBinding.primaryButton -> {
                    Analytics.logEvent("TEP2GT")
                    // Dismissal comes before the callback and the tracking event, so the callback
                    // runs while the dialog is already closing.
                    fragment.dismiss()
                    if (fragment.hasProceedCallback) {
                        proceedCallback?.invoke(fragment.dialog, fragment.view)
                    }
                    Tracking.track(
                        AnalyticsEvent(
                            "proceed_without_id_verified",
                            "XxzZPF",
                            "Proceed with move out",
                            "tQcBUm",
                            "move_out_id_not_verified"
                        )
                    )
                }

                fragment.idNotVerifiedPageDialogBinding.secondaryButton -> {
                    Analytics.logEvent("74WA3X")
                    fragment.dismiss()
                    if (fragment.hasVerifyIdCallback) {
                        verifyIdCallback?.invoke(fragment.dialog, fragment.view)
                    }
                    Tracking.track(
                        AnalyticsEvent(
                            "return_to_verify_id",
                            "eXCOse",
                            "Verify ID",
                            "tQcBUm",
                            "move_out_id_not_verified"
                        )
                    )
                }

            }
        }
    }

    /**
     * Routes every dismissal, including those from handleClick, through dismissAllowingStateLoss,
     * so closing after the host has saved its state does not throw.
     */
    override fun dismiss() {
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            negativeToDismiss =
                it.getBoolean("mNegativeToDismiss", true)
            cancelableOnTouchOutside =
                it.getBoolean("mCanceledOnTouchOutside", false)
            val mBuildMethodAdded = it.getBoolean("mBuildMethodAdded", false)
            val mDismissMethodAdded =
                it.getBoolean("mDismissMethodAdded", false)
            hasCancelCallback =
                it.getBoolean("mCancelButtonMethodAdded", false)
            hasProceedCallback =
                it.getBoolean("mProceedButtonMethodAdded", false)
            hasVerifyIdCallback =
                it.getBoolean("mVerifyIDButtonMethodAdded", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.alert_id_not_verified, container, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = 2131362198
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362198)
        if (imageView != null) {
            missingId = 2131362217
            val primaryButton = ViewBindings.findChildViewById<Button>(view, 2131362217)
            if (primaryButton != null) {
                missingId = 2131362227
                val secondaryButton = ViewBindings.findChildViewById<Button>(view, 2131362227)
                if (secondaryButton != null) {
                    missingId = 2131363437
                    // The LinearLayout and the two TextViews are only checked for presence; they
                    // are not kept in the binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363437) != null) {
                        // Assumes the layout root is a RelativeLayout; any other root throws a
                        // ClassCastException.
                        val root = view as RelativeLayout
                        missingId = 2131364690
                        if (ViewBindings.findChildViewById<TextView>(view, 2131364690) != null) {
                            missingId = 2131364784
                            if (ViewBindings.findChildViewById<TextView>(view, 2131364784) != null) {
                                idNotVerifiedPageDialogBinding =
                                    RelativeButtonBinding(root, imageView, primaryButton, secondaryButton, 1)
                                // Lets the back button cancel the dialog.
                                isCancelable = true
                                return idNotVerifiedPageDialogBinding.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onStart() {
        super.onStart()
        // Returns early without styling when there is no dialog or window yet.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val layoutParams = window.attributes
        layoutParams.apply {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Padding is in raw pixels, so the side gap changes with screen density.
            window.decorView.setPadding(32, 0, 32, 0)
            dimAmount = 0.7f
            gravity = Gravity.CENTER
            // Reassigning the attributes applies the dim amount and gravity set above.
            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        idNotVerifiedPageDialogBinding.primaryButton.setOnClickListener(clickListener)
        idNotVerifiedPageDialogBinding.secondaryButton.setOnClickListener(clickListener)
        idNotVerifiedPageDialogBinding.imageView.setOnClickListener(clickListener)
        Analytics.logEvent("M1IMJR")
    }

    /**
     * Created during construction, before onViewCreated attaches it; it passes this fragment so
     * handleClick can reach its flags and binding.
     */
    private val clickListener = View.OnClickListener { v ->
        handleClick(this, v)
    }

    fun showIdNotVerifiedDialog() {
        // If fragmentManager is null, no transaction is made and the method does nothing,
        // including no tracking.
        val manager = Companion.fragmentManager
        val ft = manager?.beginTransaction()
        ft?.let {
            var shownBySuper = false
            try {
                // Reflect to change default behavior of DialogFragment
                DialogFragment::class.java.getDeclaredField("mDismissed").apply {
                    isAccessible = true
                    set(this@IDNotVerifiedAlertView, false)
                }
                DialogFragment::class.java.getDeclaredField("mShownByMe").apply {
                    isAccessible = true
                    set(this@IDNotVerifiedAlertView, true)
                }
            } catch (e: Exception) {
                // Fallback when either private field cannot be set: any fragment already tagged
                // BASE_DIALOG is removed in the transaction that super.show commits.
                manager?.findFragmentByTag("BASE_DIALOG")?.also { old ->
                    it.remove(old)
                }
                super.show(it, "BASE_DIALOG")
                shownBySuper = true
            }
            // Reflection succeeded: any old BASE_DIALOG fragment is replaced, and the add is
            // committed allowing state loss, so showing after a state save does not throw.
            if (!shownBySuper) {
                manager?.findFragmentByTag("BASE_DIALOG")?.also {
                    ft.remove(it)
                }
                ft.add(this, "BASE_DIALOG")
                ft.commitAllowingStateLoss()
            }

            // Runs on both paths whenever a transaction was obtained.
            Tracking.track(PageViewEvent("tQcBUm", "move_out_id_not_verified", "move_out"))

        }
    }
}
