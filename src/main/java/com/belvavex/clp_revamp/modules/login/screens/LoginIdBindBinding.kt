/*
 * Holds the bind-mobile-or-email screen's views as passed in and exposes them again under a second
 * set of names, through getters that keep no state of their own.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent

/** The views of the bind-mobile-or-email screen (layout move_in_link_expired). */
class LoginIdBindBinding(
    private val rootView: ScrollView,
    val primaryButton: Button,
    val secondaryButton: Button,
    val header: NavHeaderComponent,
    val helpText: ClpNeedHelpTextView,
    val messageText: TextView,
    val secondHeader: NavHeaderComponent,
    val variant: Int
) : ViewBinding {
    // The names the labels binding (app.net.ActionHandler kind 28) gives these views.
    val emailLabel: NavHeaderComponent get() = header
    /**
     * chooseHelpDesc is the second header, while emailLabel is the first, so the two aliases point
     * at different views unless the constructor is given one view twice.
     */
    val chooseHelpDesc: NavHeaderComponent get() = secondHeader
    val resetHint: TextView get() = messageText
    val needHelpText: ClpNeedHelpTextView get() = helpText

    override fun getRoot(): View = rootView
}
