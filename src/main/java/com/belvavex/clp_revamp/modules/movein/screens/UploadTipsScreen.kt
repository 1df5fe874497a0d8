/*
 * Shows a full-screen upload tips page with no bar icon or nav bar. onCreateView inflates the
 * layout, checks that every required child view exists and builds the binding. onViewCreated then
 * wires two click listeners, picks the tips image from the saved language and makes one view
 * visible, so it depends on onCreateView having set the lateinit binding first.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FourViewBinding as FcmEventBinding
import app.movein.callbacks.UploadTipsCloseListener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LocaleManager

class UploadTipsScreen : BaseScreen() {
    /**
     * Set only by onCreateView; reading it before that, or after a failed lookup threw, raises
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FcmEventBinding

    override fun isShowBarIcon(): Boolean = false
    override fun isShowNavBar(): Boolean = false



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558933, container, false)
        // Look up the required child views; report the first one that is missing.
        var missingId = 2131362374
        val closeIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362374)
        if (closeIcon != null) {
            // The inflated root is cast to LinearLayout and given to the binding in two argument
            // positions.
            val rootLayout = view as LinearLayout
            missingId = 2131364920
            // This TextView only has to exist; it is not kept in the binding, and the same holds
            // for the check further down.
            if (ViewBindings.findChildViewById<TextView>(view, 2131364920) != null) {
                missingId = 2131364921
                val tipsImage = ViewBindings.findChildViewById<ImageView>(view, 2131364921)
                if (tipsImage != null) {
                    missingId = 2131364922
                    if (ViewBindings.findChildViewById<TextView>(view, 2131364922) != null) {
                        val binding = FcmEventBinding(rootLayout, closeIcon, rootLayout, tipsImage)
                        this.binding=binding
                        return rootLayout
                    }
                }
            }
        }
        // missingId is set just before each lookup, so when a lookup fails it still holds that
        // view's ID, and the message names the first absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.clock as View).setOnClickListener(UploadTipsCloseListener(this, 0))
        (binding.encoder as View).setOnClickListener(UploadTipsCloseListener(this, 1))

        // Only the exact saved value "en" selects uploadtips_bg; any other language, or a null
        // result, falls through to uploadtips_bg_da.
        if ((languageManager as LocaleManager).getSavedLanguage()== "en") {
            (binding.eventPayload as ImageView).setImageResource(R.drawable.uploadtips_bg)
        } else {
            (binding.eventPayload as ImageView).setImageResource(R.drawable.uploadtips_bg_da)
        }
        (binding.encoder as View).visibility=View.VISIBLE

    }



    companion object {

        /**
         * Plain factory; this screen takes no arguments.
         */
        fun create(): UploadTipsScreen {
            return UploadTipsScreen()
        }
    }
}
