/*
 * Shows a centred, dimmed dialog with a wheel list and two text buttons, passing the picked index
 * to a positive callback or calling a negative one. Callbacks live in companion-object fields
 * shared by every instance. onCreate reads the "added" flags and the item list from the arguments
 * bundle under mNegativeButtonMethodAdded, mPositiveButtonMethodAdded and mDataList, and nothing
 * here writes those keys, so the caller must fill the bundle before the fragment is created.
 * onViewCreated hands the list to the wheel and tracks selectedIndex as it moves. showDialog needs
 * the companion fragmentManager set.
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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.modules.common.components.ClpWheelView
import app.ui.binding.ToolbarBinding

class WheelAlertView : DialogFragment() {
    /**
     * Provides the bundle that callers fill with the list and flags before the fragment is shown.
     */
    init {
        val args = Bundle()
        arguments = args
    }

    override fun dismiss() {
        super.dismissAllowingStateLoss()
    }

    fun handleClick(view: View) {
        // The positive button dismisses first and then passes selectedIndex, which is still 0
        // unless the wheel listener has fired; the negative button gets no index.
        if (view === binding.secondView) {
            super.dismissAllowingStateLoss()
            if (hasPositiveButtonMethod) positiveButtonMethod?.invoke(dialog, getView(), selectedIndex)
        }
        if (view === binding.firstView) {
            super.dismissAllowingStateLoss()
            if (hasNegativeButtonMethod) negativeButtonMethod?.invoke(dialog, getView())
        }
    }

    private var hasNegativeButtonMethod: Boolean = false
    private var hasPositiveButtonMethod: Boolean = false
    /**
     * Replaced in onCreate by the list from the arguments, or by an empty list when that key is
     * absent, so the wheel never receives null.
     */
    internal var dataList = ArrayList<String>()
    internal var selectedIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog for this fragment is
        // built.
        setStyle(DialogFragment.STYLE_NORMAL, 2131820714)

        val bundle = arguments
        bundle?.let {
            bundle.getBoolean("mNegativeToDismiss", true)
            bundle.getBoolean("mCanceledOnTouchOutside")
            bundle.getBoolean("mBuildMethodAdded")
            bundle.getBoolean("mDismissMethodAdded")
            hasNegativeButtonMethod = bundle.getBoolean("mNegativeButtonMethodAdded")
            hasPositiveButtonMethod = bundle.getBoolean("mPositiveButtonMethodAdded")
            dataList = bundle.getStringArrayList("mDataList") ?: ArrayList()
        }
    }

    lateinit var binding: ToolbarBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131558470, container, false)
        val root = view as RelativeLayout
        // Bind the required child views; the id of the first missing one is reported.
        var missingId = 2131364584
        // missingId always holds the id being looked up, so the exception names the first absent
        // view; all three views found here are kept for the binding.
        val negativeButton = ViewBindings.findChildViewById<TextView>(view, 2131364584)
        if (negativeButton != null) {
            missingId = 2131364592
            val positiveButton = ViewBindings.findChildViewById<TextView>(view, 2131364592)
            if (positiveButton != null) {
                missingId = 2131365030
                val wheelView = ViewBindings.findChildViewById<ClpWheelView>(view, 2131365030)
                if (wheelView != null) {
                    // handleClick treats secondView as the positive button and firstView as the
                    // negative one, and onViewCreated casts thirdView to ClpWheelView.
                    binding = ToolbarBinding(root, negativeButton, positiveButton, wheelView, 5)
                    isCancelable = true
                    return binding.root as RelativeLayout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog() ?: return
        val window = dialog.window ?: return
        val params = window.attributes
        // Touch-outside is left at the dialog default here; only the transparent background, 0.7
        // dim and centring are set.
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        window.setBackgroundDrawable(colorDrawable)
        params.dimAmount = 0.7f
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    private val clickListener: View.OnClickListener =
        View.OnClickListener { view -> handleClick(view) }

    /**
     * Both buttons share one listener. The wheel reports padded positions, so a position of
     * ClpWheelView.OFFSET + 2 gives index 2, the third entry of dataList, which is what the
     * positive callback receives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.secondView as TextView).setOnClickListener(clickListener)
        (binding.firstView as TextView).setOnClickListener(clickListener)
        (binding.thirdView as ClpWheelView).setData(dataList)
        (binding.thirdView as ClpWheelView).setOnWheelViewListener { position, _ ->
            // Positions count the wheel's padding row: the first real item is ClpWheelView.OFFSET.
            selectedIndex = position - ClpWheelView.OFFSET
        }
    }

    /**
     * Does nothing while the companion fragmentManager is null; otherwise any fragment tagged
     * BASE_DIALOG is removed and this one is added in the same transaction.
     */
    fun showDialog() {
        WheelAlertView.fragmentManager?.let {
            val ft: FragmentTransaction = it.beginTransaction()
            // Mark the dialog as shown so it can be added with commitAllowingStateLoss.
            try {
                val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissed.isAccessible = true
                dismissed.set(this, false)
                val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
                shown.isAccessible = true
                shown.set(this, true)
            } catch (e: Exception) {
                // If either field cannot be found or set, it falls back to the standard show with
                // the same tag after removing the earlier tagged fragment.
                it.findFragmentByTag("BASE_DIALOG")?.let { fragment -> ft.remove(fragment) }
                super.show(ft, "BASE_DIALOG")
                return@let
            }
            val prev: Fragment? = it.findFragmentByTag("BASE_DIALOG")
            prev?.let { fragment ->
                ft.remove(fragment)
            }
            ft.add(this,"BASE_DIALOG")
            // commitAllowingStateLoss lets the add go through even after the host state has been
            // saved.
            ft.commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Shared by every instance and never cleared here, so each holds the last value assigned.
         */
        var fragmentManager: FragmentManager? = null
        var negativeButtonMethod: Function2<Dialog?, View?, Unit>? = null
        var positiveButtonMethod: Function3<Dialog?, View?, Int, Unit>? = null
    }
}
