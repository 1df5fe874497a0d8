/*
 * Holds views of the passwordless-enabled screen that were found beforehand, so a screen reaches
 * each one by field. It has no inflate factory and only carries the references it was constructed
 * with.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent

/** The views of the "passwordless login is on" screen. */
class PasswordLessEnabledBinding(
    private val rootView: NestedScrollView,
    val navHeader: NavHeaderComponent,
    val icon: ImageView,
    val needHelp: ClpNeedHelpTextView,
    val button: Button,
    val descriptionText: TextView,
    val secondaryHeader: NavHeaderComponent,
    val variant: Int
) : ViewBinding {
    /**
     * The NestedScrollView given at construction is what ViewBinding callers attach as the
     * screen's content.
     */
    override fun getRoot(): View = rootView
}
