/*
 * Wraps the group bill card's root and three of its children, which bind() finds by id.
 */
package app.billing.binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** Views of the group bill card of the billing screen (layout group_bill). */
class GroupBillBinding(private val rootView: View, val groupBillCL: ConstraintLayout, val groupBillTv: TextView, val groupBillLink: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * bind() throws if any of the three ids is missing under view.
         */
        fun bind(view: View) = GroupBillBinding(view, view.requireViewById(R.id.groupBillCL), view.requireViewById(R.id.groupBillTv), view.requireViewById(R.id.groupBillLink))
    }
}
