package app.billing.binding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageTextBinding2
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView

/**
 * GroupBillInputSummaryScreen's views, in the screen's constructor order. The summary texts follow the sorted original
 * ids: contact landline, mobile, person, customer account, cut-off date, the edit link, registered e-mail, other
 * e-mail, primary e-mail, remarks; the screen names them by its labels.
 */
class GroupBillInputSummaryBinding(
    private val rootView: NestedScrollView,
    val btnSubmit: Button,
    val cbAgree: CheckBox,
    val cbAgree2: CheckBox,
    val cbAgree3: CheckBox,
    val secondaryContent: ImageTextBinding2,
    val firstLabel: ClpTermsTextView,
    val titleText: ClpTermsTextView,
    val secondLabel: TextView,
    val thirdLabel: TextView,
    val fourthLabel: TextView,
    val fifthLabel: TextView,
    val seventhLabel: TextView,
    val tvEdit: TextView,
    val subtitleText: TextView,
    val iconView: TextView,
    val sixthLabel: TextView,
    val ninthLabel: TextView,
) : ViewBinding {
    val submitButton: Button get() = btnSubmit

    override fun getRoot(): View = rootView
}
