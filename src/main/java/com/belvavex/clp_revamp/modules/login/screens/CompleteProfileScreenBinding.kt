package com.belvavex.clp_revamp.modules.login.screens

import android.view.View
import android.widget.Button
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding
import app.ui.binding.AccountFormBinding
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent

/** The views of the complete-profile screen; profileForm (also formLayout) holds the form fields. */
class CompleteProfileScreenBinding(
    private val rootView: ScrollView,
    val continueButton: Button,
    val navHeader: NavHeaderComponent,
    val profileForm: AccountFormBinding,
    val needHelp: ClpNeedHelpTextView,
    val terms: ClpTermsTextView,
    val variant: Int
) : ViewBinding {
    val formLayout: AccountFormBinding get() = profileForm
    val accountForm: AccountFormBinding get() = profileForm
    val mobileForm: AccountFormBinding get() = profileForm

    override fun getRoot(): View = rootView
}
