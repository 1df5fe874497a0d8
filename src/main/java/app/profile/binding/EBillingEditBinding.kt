package app.profile.binding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView

/**
 * Views of screen_e_billing_edit in the order EBillingEditScreen passes them (the ids' order): the
 * add-email row, the five other-email rows (five, four, one, three, two) and the primary row, their
 * inputs in the same order, the error tips (other five..two, primary) and the remove links (five,
 * four, one, three, two). The screen, EBillingEditHandler and EBillingViewUpdater read them under
 * their own names; each name below is the view at that place.
 */
class EBillingEditBinding(
    val rootView: LinearLayout,
    val submitButton: Button,
    val logoImage: ImageView,
    val divider: ImageView,
    val topDivider: LinearLayout,
    val footerLayout: LinearLayout,
    val sectionOne: LinearLayout,
    val sectionTwo: LinearLayout,
    val sectionThree: LinearLayout,
    val sectionFour: LinearLayout,
    val dividerTwo: LinearLayout,
    val emailEdit: EditText,
    val nameEdit: EditText,
    val phoneEdit: EditText,
    val addressEdit: EditText,
    val noteEdit: EditText,
    val feedbackEdit: EditText,
    val titleText: TextView,
    val termsText: ClpTermsTextView,
    val needHelpText: ClpNeedHelpTextView,
    val subtitleText: TextView,
    val detailText: TextView,
    val hintText: TextView,
    val labelText: TextView,
    val valueText: TextView,
    val dateText: TextView,
    val statusText: TextView,
    val actionText: TextView,
    val captionText: TextView,
    val bodyText: TextView,
    val amountText: TextView,
    val totalText: TextView,
    val noteText: TextView,
    val progressView: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    // The add-email row: its text, its plus icon, and the divider above the other emails.
    val addEmailLayout get() = topDivider
    val tvAddEmail get() = titleText
    val ivAddEmail get() = logoImage
    val ivEmailAddress get() = divider
    val viewDivider get() = progressView
    val enableAddingTextView get() = progressView

    // Error tips under each input.
    val primaryEmailMessage get() = dateText
    val otherEmailOneMessage get() = hintText
    val otherEmailTwoMessage get() = valueText
    val otherEmailThreeMessage get() = labelText
    val otherEmailFourMessage get() = detailText
    val otherEmailFiveMessage get() = subtitleText
    val tvPrimaryEmailErrorTip get() = dateText
    val tvOtherEmailErrorTipOne get() = hintText
    val tvOtherEmailErrorTipTwo get() = valueText
    val tvOtherEmailErrorTipThree get() = labelText
    val tvOtherEmailErrorTipFour get() = detailText
    val tvOtherEmailErrorTipFive get() = subtitleText

    // EBillingViewUpdater's names (rows, inputs and tips by the removed index 1..5).
    val subView1 get() = sectionTwo
    val subView1EditText get() = phoneEdit
    val subView1TurnOnTitleText get() = hintText
    val editText4 get() = noteEdit
    val subscriptionTurnOffTitleText get() = valueText
    val subView2 get() = sectionThree
    val editText3 get() = addressEdit
    val subView2TurnOnTitleText get() = labelText
    val editText1 get() = nameEdit
    val subView1TurnOffTitleText get() = detailText
    val addEmailTextLayout get() = footerLayout
    val addEmailEditText get() = emailEdit
    val subView3TurnOnTitleText get() = subtitleText
}
