/*
 * Inflates screen_e_billing_success into a binding of its terms text, email list, date row and
 * submit button. It also adds a three-part applyHyperLink to ClpTermsTextView. That helper joins
 * prefix, link and postfix into the full text and passes it, with the link text and color id, to
 * the three-argument applyHyperLink. It runs mAction from the callback and drops its result; for
 * example, ("Read ", "terms", ".") gives "Read terms." with "terms" as the link.
 */
package app.profile.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView

/** Views of screen_e_billing_success: the terms text, the submitted emails, the first bill date row and the button. */
class EBillingSuccessBinding(
    val rootView: LinearLayout,
    val termsText: ClpTermsTextView,
    val emailRecycler: RecyclerView,
    val dateLayout: LinearLayout,
    val dateText: TextView,
    val btnSubmit: Button
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EBillingSuccessBinding {
            // The LinearLayout cast needs the inflated root. With attachToParent true and a
            // parent, inflate returns that parent instead.
            val root = inflater.inflate(R.layout.screen_e_billing_success, parent, attachToParent) as LinearLayout
            return EBillingSuccessBinding(
                root,
                root.findViewById(R.id.termsText)!!,
                root.findViewById(R.id.emailRecycler)!!,
                root.findViewById(R.id.dateLayout)!!,
                root.findViewById(R.id.dateText)!!,
                root.findViewById(R.id.btnSubmit)!!
            )
        }
    }
}

// The text in three parts, the middle one the link (the form EBillingSuccessScreen calls).
fun ClpTermsTextView.applyHyperLink(hyperPrefix: String, hyperString: String, hyperPostfix: String, colorId: Int, mAction: () -> Any?) =
    applyHyperLink(hyperPrefix + hyperString + hyperPostfix, hyperString, colorId) { mAction() }
