package com.belvavex.clp_revamp.modules.login.screens

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent

/**
 * The views of screen_login_instead: the email section (headerLayout: label, value, button, error
 * text), the mobile section (footerLayout: label, value, button, error text), the username section
 * and the instruction and help texts.
 */
class LoginInsteadBinding(
    private val rootView: LinearLayoutCompat,
    val headerButton: Button,
    val emailLabelText: TextView,
    val centerView: TextView,
    val headerLayout: LinearLayout,
    val titleText: TextView,
    val navView: NavHeaderComponent,
    val messageText: Button,
    val mobileLabelText: TextView,
    val mobileText: TextView,
    val footerLayout: LinearLayout,
    val mobileErrorText: TextView,
    val feedbackView: ClpNeedHelpTextView,
    val instructionText: TextView,
    val usernameBtn: Button,
    val usernameText: TextView,
    val usernameLl: LinearLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
