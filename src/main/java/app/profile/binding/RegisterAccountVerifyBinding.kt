/*
 * Looks up every view of the account-verify layout once, when the binding is built, and keeps each
 * in a field. The getters further down give those same views second and third names without new
 * lookups, so a screen and its helpers that read different names share one view object. The
 * binding is built either by inflate or around a root that is already inflated.
 */
package app.profile.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * Views of screen_register_account_verify. RegisterAccountVerifyScreen reads them by field name (etAccountNumber, ...),
 * RegisterVerifyLambda / VerificationMethodsHandler / VerifyInputsReader by the shared form binding's names.
 */
class RegisterAccountVerifyBinding(private val rootView: View) : ViewBinding {
    /** The header: d_3 the title, backIv the back button. */
    class Header(val d_3: TextView, val backIv: View)

    /**
     * Each lookup runs during construction and searches the root and its descendants. The !! turns
     * a missing id into a NullPointerException here, so a layout lacking one of these ids fails
     * when the binding is built rather than on first use.
     */
    val toolbar = Header(rootView.findViewById(R.id.registerVerifyTitle)!!, rootView.findViewById(R.id.registerVerifyBack)!!)
    val scrollView: NestedScrollView = rootView.findViewById(R.id.registerVerifyScroll)!!
    val etAccountNumber: EditText = rootView.findViewById(R.id.etAccountNumber)!!
    val ivIcon: ImageView = rootView.findViewById(R.id.ivIcon)!!
    val tvAccountNumberErrorTip: TextView = rootView.findViewById(R.id.tvAccountNumberErrorTip)!!
    val tvAccountBlockedTip: ClpTermsTextView = rootView.findViewById(R.id.tvAccountBlockedTip)!!
    val etRegisterCustomer: EditText = rootView.findViewById(R.id.etRegisterCustomer)!!
    val tvRegisterCustomerErrorTip: TextView = rootView.findViewById(R.id.tvRegisterCustomerErrorTip)!!
    val tvInformationInvalid: TextView = rootView.findViewById(R.id.tvInformationInvalid)!!
    val tvVerificationMethodTitle: TextView = rootView.findViewById(R.id.tvVerificationMethodTitle)!!
    val spinner9: PowerSpinnerView = rootView.findViewById(R.id.spinner9)!!
    val tvHongKongIDTitle: TextView = rootView.findViewById(R.id.tvHongKongIDTitle)!!
    val etHongKongID: EditText = rootView.findViewById(R.id.etHongKongID)!!
    val tvHongKongIDErrorTip: TextView = rootView.findViewById(R.id.tvHongKongIDErrorTip)!!
    val captchaErrorView: ConstraintLayout = rootView.findViewById(R.id.captchaErrorView)!!
    val tvHelp: ClpNeedHelpTextView = rootView.findViewById(R.id.tvHelp)!!
    val btnNext: Button = rootView.findViewById(R.id.btnNext)!!

    // RegisterVerifyLambda's names
    val secondLabel: TextView get() = tvAccountNumberErrorTip
    /**
     * These getters have no backing field, and each call returns the view held above. So
     * secondLabel and tvAccountNumberErrorTip are the same object, and a change made through one
     * shows through the other.
     */
    val firstLabel: ClpTermsTextView get() = tvAccountBlockedTip
    val seventhLabel: TextView get() = tvRegisterCustomerErrorTip
    val fifthLabel: TextView get() = tvInformationInvalid
    val thirdLabel: TextView get() = tvHongKongIDErrorTip
    val secondaryContent: EditText get() = etAccountNumber
    val subtitleText: EditText get() = etRegisterCustomer
    val titleText: EditText get() = etHongKongID
    val fourthLabel: TextView get() = tvHongKongIDTitle
    val eighthLabel: TextView get() = tvVerificationMethodTitle
    val ninthLabel: PowerSpinnerView get() = spinner9
    val helpView: ConstraintLayout get() = captchaErrorView
    val submitButton: Button get() = btnNext

    // VerifyInputsReader's names
    val billingAccountEditText: EditText get() = etAccountNumber
    /**
     * etAccountNumber is reachable as etAccountNumber, secondaryContent and
     * billingAccountEditText. Likewise etRegisterCustomer and etHongKongID each carry three names.
     */
    val serialNumberEditText: EditText get() = etRegisterCustomer
    val ownerNameEditText: EditText get() = etHongKongID

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attachToParent true and a non-null parent, LayoutInflater returns the parent
         * itself. The lookups then search the whole parent and getRoot gives the parent; otherwise
         * the new layout's root is used.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            RegisterAccountVerifyBinding(inflater.inflate(R.layout.screen_register_account_verify, parent, attachToParent))
    }
}
