/*
 * Builds itself from view_bill_history_row, attaching the layout as a child at construction;
 * @JvmOverloads exposes the constructor forms used by XML and by code.
 */
package com.belvavex.clp_revamp.modules.billing.components.history

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belvavex.clp_revamp.R

/** A row of the billing history list (year). */
class BillHistoryYearView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_bill_history_row, this, true)
    }
}
