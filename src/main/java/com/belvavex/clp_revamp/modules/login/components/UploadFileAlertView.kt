/*
 * Shows a centred, dimmed dialog with three tappable rows for camera, photo library and browse,
 * and runs a caller-supplied callback for the row that was tapped. Callers first store callbacks
 * through the set...Method calls. These put each callback in a companion-object field shared by
 * every instance and record an "added" flag in the arguments bundle. onCreate reads those flags
 * back, and handleClick only invokes a callback whose flag is set. onCreateView builds the
 * binding, onViewCreated wires one listener onto the three rows, and onStart styles the window.
 * The companion fragmentManager must be assigned before showDialog, which otherwise does nothing.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBindings
import app.ui.binding.ToolbarBinding

/**
 * 上传文件的弹框，有3中上传方式，可以单独配置每种上传方式对应的点击调用方法
 * Can configure every uploading button's onclick function.
 */
class UploadFileAlertView : DialogFragment() {

    /**
     * Each instance starts with an empty arguments bundle so the setters can record flags in it
     * before the fragment is added; without it, getArguments would be null and every bundle?.put
     * call below would be skipped.
     */
    init {
        val args = Bundle()
        arguments = args
    }

    /**
     * Set the camera button's onclick method
     * @param cameraButtonMethod called with the dialog and its view after the camera button dismisses the dialog.
     */
    fun setCameraButtonMethod(cameraButtonMethod: Function2<Dialog?, View?, Unit>) {
        // The callback is kept in the companion object, so a later call replaces it for every
        // instance; the bundle flag is what tells onCreate that a callback was set.
        UploadFileAlertView.cameraButtonMethod = cameraButtonMethod
        val bundle = arguments
        bundle?.putBoolean("mCameraButtonMethodAdded", true)
    }

    /**
     * Set the photo library button's onclick method
     * @param photoButtonMethod called with the dialog and its view after the photo button dismisses the dialog.
     */
    fun setPhotoButtonMethod(photoButtonMethod: Function2<Dialog?, View?, Unit>) {
        UploadFileAlertView.photoButtonMethod = photoButtonMethod
        val bundle = arguments
        bundle?.putBoolean("mPhotoButtonMethodAdded", true)
    }

    /**
     * Set the browse button's onclick method
     * @param browseButtonMethod called with the dialog and its view after the browse button dismisses the dialog.
     */
    fun setBrowseButtonMethod(browseButtonMethod: Function2<Dialog?, View?, Unit>) {
        UploadFileAlertView.browseButtonMethod = browseButtonMethod
        val bundle = arguments
        bundle?.putBoolean("mBrowseButtonMethodAdded", true)
    }

    // The names the refund step uses for the three picker actions, the touch-outside flag and showing.
    fun setTakePhotoAction(action: Function2<Dialog?, View?, Unit>) = setCameraButtonMethod(action)
    fun setChoosePhotoAction(action: Function2<Dialog?, View?, Unit>) = setPhotoButtonMethod(action)
    fun setChooseFileAction(action: Function2<Dialog?, View?, Unit>) = setBrowseButtonMethod(action)
    /**
     * build only turns off cancel-on-touch-outside and creates nothing, so it is optional before
     * show.
     */
    fun build() = disableCanceledOnTouchOutside()
    /**
     * show delegates to showDialog and so also needs the companion fragmentManager to be set.
     */
    fun show() = showDialog()

    /**
     * Stores in the arguments that the dialog should not be canceled on touch outside.
     */
    fun disableCanceledOnTouchOutside() {
        // The field is set for this instance, and the argument is stored so that onCreate reads
        // the same value back on a recreated instance; onStart only applies it when this key
        // exists.
        canceledOnTouchOutside = false
        val bundle = arguments
        bundle?.putBoolean("mCanceledOnTouchOutside", canceledOnTouchOutside)
    }

    override fun dismiss() {
        // Routing every dismissal through dismissAllowingStateLoss keeps dismiss from throwing
        // when the host state has already been saved.
        super.dismissAllowingStateLoss()
    }

    /**
     * Matches the tapped view by identity against the bound rows: secondView runs the camera
     * callback, thirdView the photo callback and firstView the browse callback. The dialog is
     * dismissed first, then the callback gets the dialog and root view. A row whose flag is false
     * still dismisses but calls nothing, and any other view is ignored.
     */
    fun handleClick(view: View) {
        if (view === binding.secondView) {
            super.dismissAllowingStateLoss()
            if (hasCameraButton) cameraButtonMethod?.invoke(dialog, getView())

        } else if (view === binding.thirdView) {
            super.dismissAllowingStateLoss()
            if (hasPhotoButton) photoButtonMethod?.invoke(dialog, getView())

        } else if (view === binding.firstView) {
            super.dismissAllowingStateLoss()
            if (hasBrowseButton) browseButtonMethod?.invoke(dialog, getView())

        }
    }

    /**
     * Filled from the arguments in onCreate; each stays false unless its setter ran before the
     * fragment was created.
     */
    private var canceledOnTouchOutside: Boolean = false
    private var hasCameraButton: Boolean = false
    private var hasPhotoButton: Boolean = false
    private var hasBrowseButton: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        bundle?.let {
            // getBoolean gives false for an absent key, so a setter that was never called leaves
            // its flag false.
            canceledOnTouchOutside = bundle.getBoolean("mCanceledOnTouchOutside")
            bundle.getBoolean("mDismissMethodAdded")
            hasCameraButton = bundle.getBoolean("mCameraButtonMethodAdded")
            hasPhotoButton = bundle.getBoolean("mPhotoButtonMethodAdded")
            hasBrowseButton = bundle.getBoolean("mBrowseButtonMethodAdded")
        }
    }

    /**
     * Assigned in onCreateView; onViewCreated and handleClick read it, so neither may run before
     * the view exists.
     */
    lateinit var binding: ToolbarBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131558932, container, false)
        // Bind the required child views; the id of the first missing one is reported.
        var missingId = 2131362179
        // Each step moves missingId to the next id before looking it up, so the exception below
        // names the first id not found; the TextView lookups only test presence and are not kept.
        val browseLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362179)
        if (browseLayout != null) {
            missingId = 2131362180
            if (ViewBindings.findChildViewById<TextView>(view, 2131362180) != null) {
                missingId = 2131362270
                val cameraLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362270)
                if (cameraLayout != null) {
                    missingId = 2131362271
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362271) != null) {
                        missingId = 2131363835
                        val photoLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363835)
                        if (photoLayout != null) {
                            missingId = 2131363836
                            if (ViewBindings.findChildViewById<TextView>(view, 2131363836) != null) {
                                val root = view as RelativeLayout
                                binding = ToolbarBinding(root, browseLayout, cameraLayout, photoLayout, 29)
                                // A cancelable dialog can be closed with back; touch-outside is
                                // set separately in onStart.
                                isCancelable = true
                                return binding.root as RelativeLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the error readable
        // instead of a bare number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog() ?: return
        val window = dialog.window ?: return
        val params = window.attributes
        // Checks for the key rather than the value, so unless disableCanceledOnTouchOutside ran,
        // the dialog's own default is left unchanged.
        if (arguments?.containsKey("mCanceledOnTouchOutside") == true) dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        // A transparent window background lets the layout draw its own shape; dimAmount 0.7
        // darkens what is behind by 70%, and the edited attributes only take effect when assigned
        // back to the window.
        window.setBackgroundDrawable(colorDrawable)
        params.dimAmount = 0.7f
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    /**
     * One listener serves all three rows and leaves it to handleClick to tell them apart.
     */
    private val clickListener: View.OnClickListener =
        View.OnClickListener { view -> handleClick(view) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.secondView as ConstraintLayout).setOnClickListener(clickListener)
        (binding.thirdView as ConstraintLayout).setOnClickListener(clickListener)
        (binding.firstView as ConstraintLayout).setOnClickListener(clickListener)
    }

    /**
     * Does nothing while the companion fragmentManager is null. Any fragment tagged BASE_DIALOG in
     * that manager is removed in the same transaction before this one is added, so only one dialog
     * with this tag is present at a time.
     */
    fun showDialog() {
        UploadFileAlertView.fragmentManager?.let {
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
                // the same tag, still removing the earlier tagged fragment; show commits the
                // transaction itself.
                it.findFragmentByTag("BASE_DIALOG")?.let { fragment -> ft.remove(fragment) }
                super.show(ft, "BASE_DIALOG")
                return@let
            }
            val prev: Fragment? = it.findFragmentByTag("BASE_DIALOG")
            prev?.let { fragment ->
                ft.remove(fragment)
            }
            ft.add(this,"BASE_DIALOG")
            // Unlike a plain commit, this does not throw when the host state is already saved.
            ft.commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * These fields are shared by every instance and never cleared here, so each holds whatever
         * was set last.
         */
        var fragmentManager: FragmentManager? = null
        var cameraButtonMethod: Function2<Dialog?, View?, Unit>? = null
        var photoButtonMethod: Function2<Dialog?, View?, Unit>? = null
        var browseButtonMethod: Function2<Dialog?, View?, Unit>? = null
    }
}
