/*
 * A RelativeLayout that inflates the group_bill layout into itself and exposes the resulting
 * binding for callers to fill.
 */
package com.belvavex.clp_revamp.modules.billing.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.belvavex.clp_revamp.R

import app.billing.binding.GroupBillBinding

class GroupBillView : RelativeLayout {
    val binding: GroupBillBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflate the layout
        val inflater = LayoutInflater.from(context)
        // Passing this as root with attachToRoot true adds the layout here, and inflate returns
        // this view, which is then bound.
        val view = inflater.inflate(R.layout.group_bill, this, true)
        binding = GroupBillBinding.bind(view)
    }

}
