package app.profile.binding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView

/**
 * Views of EBillingVerifyScreen's layout in the order the screen passes them, with the names the
 * screen and EBillingVerifyAgreement read: one submitted email shows in the single-email row,
 * several in the multiple-emails block (the first in its text, the rest added to its list).
 */
class EBillingVerifyBinding(
    val rootView: LinearLayout,
    val btnSubmit: Button,
    val cbAgree: CheckBox,
    val multipleEmailsLayout: ConstraintLayout,
    val emailLayout: LinearLayout,
    val emailListLayout: LinearLayout,
    val headerTextView: TextView,
    val termsTextView: ClpTermsTextView,
    val bodyTextView: TextView,
    val needHelpTextView: ClpNeedHelpTextView,
    val emailTextView: TextView,
    val subEmailTextView: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    val primaryView get() = btnSubmit
    val tvEdit get() = headerTextView
    val spinnerView get() = emailLayout
    val tertiaryView get() = multipleEmailsLayout
    val badgeView get() = emailTextView
    val quaternaryView get() = emailListLayout
    val indicatorView get() = subEmailTextView
    val chartView get() = termsTextView
    val labelText get() = bodyTextView
    val footerView get() = needHelpTextView
}
