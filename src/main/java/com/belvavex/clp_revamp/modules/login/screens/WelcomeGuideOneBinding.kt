package com.belvavex.clp_revamp.modules.login.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/**
 * The views of the welcome guides one and two: the banner, title, content and the two answer buttons
 * (footerView "yes", subtitleView "no") inside rootLL, shown once the content has loaded.
 */
class WelcomeGuideOneBinding(
    private val rootView: View,
    val rootLL: LinearLayout,
    val iconView: ImageView,
    val valueView: TextView,
    val titleView: TextView,
    val footerView: TextView,
    val subtitleView: TextView
) : ViewBinding {
    /** The guide-two layout's views, looked up by the screen itself (its root is also rootLL). */
    constructor(
        root: LinearLayout, titleView: TextView, iconView: ImageView, subtitleView: TextView,
        valueView: TextView, footerView: TextView, container: LinearLayout, variant: Int
    ) : this(root, container, iconView, valueView, titleView, footerView, subtitleView)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WelcomeGuideOneBinding {
            val view = inflater.inflate(R.layout.screen_welcome_guide_one, parent, attachToParent)
            return WelcomeGuideOneBinding(
                view,
                view.requireViewById(R.id.rootLL),
                view.requireViewById(R.id.iconView),
                view.requireViewById(R.id.valueView),
                view.requireViewById(R.id.titleView),
                view.requireViewById(R.id.footerView),
                view.requireViewById(R.id.subtitleView)
            )
        }
    }
}
