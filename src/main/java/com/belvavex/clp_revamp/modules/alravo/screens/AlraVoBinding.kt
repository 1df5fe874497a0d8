/*
 * Builds the home-move landing page entirely in code, without a layout file, and keeps a reference
 * to each view. inflate stacks the banner, four text views, the Next button and the back-to-home
 * text, top to bottom in that order, in one vertical column inside a ScrollView. It returns the
 * ScrollView as the root.
 */
package com.belvavex.clp_revamp.modules.alravo.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView

/**
 * The views of the home-move landing page (AlraVoScreen), built in code: the banner, the texts of
 * the page, the start button (actionView) and the back-to-home link (backRoot).
 */
class AlraVoBinding(val root: View, val bannerView: ImageView, val contentView: ClpProjectNoTextView, val bodyView: ClpProjectNoTextView,
                    val buttonView: ClpProjectNoTextView, val footerView: ClpProjectNoTextView, val actionView: Button, val backRoot: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): AlraVoBinding {
            val context = inflater.context
            val banner = ImageView(context)
            val content = ClpProjectNoTextView(context, null)
            val body = ClpProjectNoTextView(context, null)
            val button = ClpProjectNoTextView(context, null)
            val footer = ClpProjectNoTextView(context, null)
            val action = Button(context).apply { setText(com.belvavex.clp_revamp.R.string.next) }
            val backRoot = TextView(context).apply { setText(com.belvavex.clp_revamp.R.string.error_back_home) }
            val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            listOf(banner, content, body, button, footer, action, backRoot).forEach { column.addView(it) }
            // A ScrollView accepts only one direct child, so a single column wraps every view.
            val root = ScrollView(context).apply { addView(column) }
            // Follows LayoutInflater's flag. When attachToRoot is false, or container is null, the
            // caller must add root itself.
            if (attachToRoot) container?.addView(root)
            return AlraVoBinding(root, banner, content, body, button, footer, action, backRoot)
        }
    }
}
