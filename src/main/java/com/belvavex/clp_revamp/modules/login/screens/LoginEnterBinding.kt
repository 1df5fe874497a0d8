/*
 * Holds the update-login-method screen's views, which are found elsewhere and passed in; it does
 * no lookup of its own. getRoot returns the LinearLayoutCompat root, and variant is stored but
 * never read in this class.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import app.ui.binding.ScreenVariantBinding
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent

/** The views of the update-login-method screen; screenVariant holds the mobile and email inputs. */
class LoginEnterBinding(
    private val rootView: LinearLayoutCompat,
    val continueButton: Button,
    val headerView: NavHeaderComponent,
    val screenVariant: ScreenVariantBinding,
    val needHelp: ClpNeedHelpTextView,
    val descriptionView: TextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
