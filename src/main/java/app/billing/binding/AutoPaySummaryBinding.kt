/*
 * Looks up the views of the autopay summary page once, when the binding is built. These are the
 * read-only copies of the entered contact, bank, identity and joint-holder details, plus the
 * terms, the agree box and the submit button. Its inflate adds the page to the parent itself, so
 * the binding's root is always the page's own root view.
 */
package app.billing.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView

/** The autopay summary page of AutoPaySummaryScreen: the entered details, the terms and the submit button. */
class AutoPaySummaryBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * A one-field wrapper: the page title is reached as eventSlot.labelText.
     */
    class Title(val labelText: TextView)

    val eventSlot = Title(rootView.requireViewById(R.id.autoPaySummaryTitle))
    val tvEdit: TextView = rootView.requireViewById(R.id.autoPaySummaryEditTv)
    val tvContactName: TextView = rootView.requireViewById(R.id.autoPaySummaryContactNameTv)
    val tvContactMobile: TextView = rootView.requireViewById(R.id.autoPaySummaryContactMobileTv)
    val tvBankCodeAndName: TextView = rootView.requireViewById(R.id.autoPaySummaryBankTv)
    val tvBranchNumber: TextView = rootView.requireViewById(R.id.autoPaySummaryBranchTv)
    val tvBankAcctNumber: TextView = rootView.requireViewById(R.id.autoPaySummaryBankAcctTv)
    val tvEngNameOfStatement: TextView = rootView.requireViewById(R.id.autoPaySummaryStatementNameTv)
    val tvIdTypeVal: TextView = rootView.requireViewById(R.id.autoPaySummaryIdTypeValTv)
    /**
     * Despite its name, this is the ID type label next to tvIdTypeVal, not the page title; the
     * title lives in eventSlot.
     */
    val titleText: TextView = rootView.requireViewById(R.id.autoPaySummaryIdTypeTv)
    val tvHkid: TextView = rootView.requireViewById(R.id.autoPaySummaryHkidTv)
    val tvBankAcctType: TextView = rootView.requireViewById(R.id.autoPaySummaryBankAcctTypeTv)
    /**
     * The joint-holder rows are held as LinearLayout containers, apart from the TextViews that
     * carry their values.
     */
    val jointEnglishNameLL: LinearLayout = rootView.requireViewById(R.id.autoPaySummaryJointNameLl)
    val tvHolderEnglishName: TextView = rootView.requireViewById(R.id.autoPaySummaryHolderNameTv)
    val jointIDTypeLL: LinearLayout = rootView.requireViewById(R.id.autoPaySummaryJointIdTypeLl)
    val tvIdTypeHolderValue: TextView = rootView.requireViewById(R.id.autoPaySummaryHolderIdTypeValTv)
    val tvHolderIdType: TextView = rootView.requireViewById(R.id.autoPaySummaryHolderIdTypeTv)
    val jointIDValueLl: LinearLayout = rootView.requireViewById(R.id.autoPaySummaryJointIdValueLl)
    val tvHkidHolder: TextView = rootView.requireViewById(R.id.autoPaySummaryHkidHolderTv)
    val informationInvalidText: TextView = rootView.requireViewById(R.id.autoPaySummaryInvalidTv)
    val cbAgree: CheckBox = rootView.requireViewById(R.id.autoPaySummaryAgreeCb)
    val termsView: ClpTermsTextView = rootView.requireViewById(R.id.autoPaySummaryTermsTv)
    val btnSubmit: Button = rootView.requireViewById(R.id.autoPaySummarySubmitBtn)

    /**
     * A second name for btnSubmit: both refer to the same Button.
     */
    val actionButton: Button get() = btnSubmit

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AutoPaySummaryBinding {
            // Inflating with false always returns the page's own root, even when a parent is
            // given; parent is still used to build its layout params. Attaching here with addView
            // keeps the lookups rooted at the page. When parent is null, nothing is attached.
            val root = inflater.inflate(R.layout.screen_auto_pay_summary, parent, false)
            if (attachToParent) parent?.addView(root)
            return AutoPaySummaryBinding(root)
        }
    }
}
