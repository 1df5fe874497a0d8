package com.belvavex.clp_revamp.modules.login.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent

/**
 * The views of screen_profile_exist: the title, the masked existing contact (footerView), the
 * "log in instead" link (headerView), the error text (bodyView), the OTP button (actionView) and
 * its label (buttonView), and the help link (contentView).
 */
class ProfileExistBinding(
    private val rootView: View,
    val panelView: NavHeaderComponent,
    val footerView: TextView,
    val headerView: TextView,
    val bodyView: TextView,
    val actionView: Button,
    val buttonView: TextView,
    val contentView: ClpNeedHelpTextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfileExistBinding {
            val view = inflater.inflate(R.layout.screen_profile_exist, parent, attachToParent)
            return ProfileExistBinding(
                view,
                view.requireViewById(R.id.panelView),
                view.requireViewById(R.id.footerView),
                view.requireViewById(R.id.headerView),
                view.requireViewById(R.id.bodyView),
                view.requireViewById(R.id.actionView),
                view.requireViewById(R.id.buttonView),
                view.requireViewById(R.id.contentView)
            )
        }
    }
}
