package app.billing.binding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import app.ui.binding.ComponentHolder
import app.ui.binding.ImageTextBinding2
import com.belvavex.clp_revamp.modules.billing.components.AddChildAccountView
import com.belvavex.clp_revamp.modules.billing.components.AddEBillEmailView
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * GroupBillInputScreen's views in the screen's constructor order. The screen reads them as firstView..eighthView,
 * GroupBillInputLambda by section (childAccountView, eBillEmailView, contactLayout, emailLayout, otherInfoLayout).
 */
class GroupBillInputBinding(
    private val rootView: LinearLayout,
    val firstView: AddChildAccountView,
    val secondView: AddEBillEmailView,
    val thirdView: Button,
    val detailView: GroupBillContactBinding,
    val fourthView: RegisterEmailBinding,
    val fifthView: ClpNeedHelpTextView,
    val sixthView: ComponentHolder,
    val seventhView: ComponentHolder,
    val eighthView: ImageTextBinding2,
    val titleView: TextView,
) : ViewBinding {
    val childAccountView get() = firstView
    val eBillEmailView get() = secondView
    val contactLayout get() = detailView
    val emailLayout get() = fourthView
    val otherInfoLayout get() = sixthView

    override fun getRoot(): View = rootView
}

/**
 * The contact section of the group bill form: person, mobile and landline with their error tips, and the two
 * country code spinners. The screen names the views by slot, GroupBillInputLambda by field.
 */
class GroupBillContactBinding(
    private val rootView: LinearLayoutCompat,
    val input: EditText,
    val title: TextView,
    val field: EditText,
    val subtitle: TextView,
    val footer: EditText,
    val header: TextView,
    val action: PowerSpinnerView,
    val spinner: PowerSpinnerView,
) : ViewBinding {
    val contactLandlineInput get() = input
    val contactLandlineErrorTip get() = title
    val contactMobileInput get() = field
    val contactMobileErrorTip get() = subtitle
    val contactPersonInput get() = footer
    val contactPersonErrorTip get() = header

    override fun getRoot(): View = rootView
}

/** The registered e-mail field of the group bill form and its error tip. */
class RegisterEmailBinding(private val rootView: LinearLayoutCompat, val emailInput: EditText, val tvRegisterEmailErrorTip: TextView, val variant: Int) :
    ViewBinding {
    override fun getRoot(): View = rootView
}
