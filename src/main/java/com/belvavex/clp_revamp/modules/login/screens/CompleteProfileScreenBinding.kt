package com.belvavex.clp_revamp.modules.login.screens

import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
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
    // The identity rows of the form under the names of the title listener (SpinnerSelectionListener kind 6): the section
    // header and document-name texts are the form's spare texts, the error is the name group's error text (as hkIdErrorTv).
    val identitySection: IdentitySection get() = IdentitySection(profileForm.extraControl as TextView, profileForm.toggleControl, profileForm.tertiaryLabel)

    class IdentitySection(val headerView: TextView, val identityDocumentNameTv: View, val hkIdErrorTv: TextView)

    override fun getRoot(): View = rootView
}
