/*
 * Inflates the terminate group bill form and passes its root plus eleven children, each found by
 * id, to the constructor. Every requireViewById call takes its view class from the matching
 * constructor parameter, so the call order in inflate must follow the parameter order exactly.
 */
package app.billing.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * TerminateGroupBillScreen's views (layout screen_terminate_group_bill): contact person (+ its error, tertiaryView),
 * phone with country code (+ its error, labelText), remarks, the two agreements, help link and submit.
 */
class TerminateGroupBillBinding(
    private val rootView: View,
    val footerView: NavHeaderComponent,
    val contactPersonValueTv: EditText,
    val tertiaryView: TextView,
    val mobileSpinner: PowerSpinnerView,
    val contactTelephoneNumberValueTv: EditText,
    val labelText: TextView,
    val remarksValueTv: EditText,
    val agreeTerminateCb: CheckBox,
    val agreeAbideCb: CheckBox,
    val indicatorView: ClpNeedHelpTextView,
    val btnSubmit: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TerminateGroupBillBinding {
            // With attachToParent true and a parent given, v is the parent, not the form. The
            // lookups below then search the parent's tree.
            val v = inflater.inflate(R.layout.screen_terminate_group_bill, parent, attachToParent)
            // Each requireViewById infers its type from the parameter in that position. Swapping
            // two calls, or an id whose view is of another class, fails with a cast error during
            // inflation. Two calls whose views have the same class would instead bind silently to
            // the wrong field.
            return TerminateGroupBillBinding(
                v, v.requireViewById(R.id.footerView), v.requireViewById(R.id.contactPersonValueTv), v.requireViewById(R.id.tertiaryView),
                v.requireViewById(R.id.mobileSpinner), v.requireViewById(R.id.contactTelephoneNumberValueTv), v.requireViewById(R.id.labelText),
                v.requireViewById(R.id.remarksValueTv), v.requireViewById(R.id.agreeTerminateCb), v.requireViewById(R.id.agreeAbideCb),
                v.requireViewById(R.id.indicatorView), v.requireViewById(R.id.btnSubmit),
            )
        }
    }
}
