/*
 * A RelativeLayout that inflates the bill_list layout into itself and exposes its view binding,
 * along with a caList field that callers can set.
 */
package com.belvavex.clp_revamp.modules.billing.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.belvavex.clp_revamp.R

import app.billing.binding.BillOutstandingAmountBinding as BillListBinding
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel

class BillOutstandingAmountView:RelativeLayout {

    val binding:BillListBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflate the layout
        val inflater = LayoutInflater.from(context)
        // With attachToRoot true the layout is added to this view, and inflate returns this view
        // rather than the layout's root; that is what the binding binds to.
        val view = inflater.inflate(R.layout.bill_list, this, true)
        binding = BillListBinding.bind(view)
    }

    private var entries:List<Any> = ArrayList<Any>()

    var caList: List<BillingSummaryCAModel>? = null



}
