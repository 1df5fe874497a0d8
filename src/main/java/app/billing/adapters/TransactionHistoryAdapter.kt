/*
 * Adapter for a transaction history list. Each row shows an optional year header, a billing period
 * or payment method, a date, a type label, an amount and a detail icon. onCreateViewHolder
 * inflates the row layout and checks each required child view in turn, throwing with the ID of the
 * first one missing. onBindViewHolder can apply the new styles and layout changes first, then
 * fills the row from items[position]. Only rows whose type matches "bill" enable the details view
 * and attach a ClickDispatcher carrying the callback and the model.
 */
package app.billing.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.movein.callbacks.ClickDispatcher
import app.ui.ViewInflater
import app.billing.binding.TransactionHistoryItemBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.TransactionHistoryModel
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils

class TransactionHistoryAdapter(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val itemClickListener: (model: TransactionHistoryModel, pdfUrl: String) -> Unit,
    @Suppress("UNUSED_PARAMETER") language: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Rows are read by index from this list. Assigning a new one does not notify the adapter.
     */
    var items = listOf<TransactionHistoryModel>()
    
    var isNewStyle = false
    
    override fun getItemCount() = items.size
    
    override fun onCreateViewHolder(parent: ViewGroup, vt: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, R.layout.transaction_history_item, parent, false)
        // missingId names the first absent view in the exception below. contentLayout is only
        // checked for presence and is not kept.
        var missingId = R.id.contentLayout
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.contentLayout) != null) {
            missingId = R.id.amountTv
            val amountTv = ViewBindings.findChildViewById<TextView>(view, R.id.amountTv)
            if (amountTv != null) {
                missingId = R.id.icon
                val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                if (icon != null) {
                    missingId = R.id.dateTv
                    val dateTv = ViewBindings.findChildViewById<TextView>(view, R.id.dateTv)
                    if (dateTv != null) {
                        missingId = R.id.periodOrNameTv
                        val periodOrNameTv = ViewBindings.findChildViewById<TextView>(view, R.id.periodOrNameTv)
                        if (periodOrNameTv != null) {
                            val rootLayout = view as ConstraintLayout
                            missingId = R.id.typeTv
                            val typeTv = ViewBindings.findChildViewById<TextView>(view, R.id.typeTv)
                            if (typeTv != null) {
                                missingId = R.id.dividerView
                                val dividerView = ViewBindings.findChildViewById<View>(view, R.id.dividerView)
                                if (dividerView != null) {
                                    missingId = R.id.yearTv
                                    val yearTv = ViewBindings.findChildViewById<TextView>(view, R.id.yearTv)
                                    if (yearTv != null) {
                                        // rootLayout is passed in two argument positions of the
                                        // binding.
                                        val binding = TransactionHistoryItemBinding(
                                            rootLayout, amountTv, icon, dateTv, periodOrNameTv, rootLayout,
                                            typeTv, dividerView, yearTv
                                        )
                                        return TransactionHistoryViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // ~ onBindViewHolder()
        (holder as TransactionHistoryViewHolder).run {
            val isNewStyle = isNewStyle
            binding.run {
                // The new style moves typeTv below dateTv, aligns it with the start of detailsView
                // at a 14dp top margin, and widens the divider's top margin to 18dp.
                if (isNewStyle) {
                    typeTv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topMargin = ClpUtils.dpToPx(rootLayout.context, 14)
                        marginStart = 0
                        topToBottom = dateTv.id
                        startToStart = detailsView.id
                        // Clearing topToTop leaves topToBottom as the only vertical anchor, so
                        // typeTv sits below dateTv.
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                    }
                    dividerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topMargin = ClpUtils.dpToPx(rootLayout.context, 18)
                    }
                    yearTv.setNewStyle(R.style.TransactionSehrYearText)
                    dateTv.setNewStyle(R.style.TransactionSectionDateText)
                    typeTv.setNewStyle(R.style.TransactionSectionTypeText)
                    amountTv.setNewStyle(R.style.TransactionSectionDateText)
                    periodOrNameTv.setNewStyle(R.style.TransactionSectionPeriodtext)
                }
                val model = items[position]
                // A null showYear counts as false. The year is the first four characters of
                // tranDate. A null tranDate gives null text, and a string shorter than four
                // characters makes substring throw.
                if (model.showYear != null && model.showYear!!) {
                    yearTv.visibility = View.VISIBLE
                    yearTv.text = model.tranDate?.substring(0, 4)
                } else {
                    yearTv.visibility = View.GONE
                }
                
                // ~ Detail
                if (model.type?.takeIf { "bill".equals(it, ignoreCase = true) } != null) {
                    binding.icon.visibility = View.VISIBLE
                    detailsView.run {
                        isEnabled = true
                        setOnClickListener(
                            ClickDispatcher(
                                2,
                                itemClickListener,
                                model
                            )
                        )
                    }
                } else {
                    // INVISIBLE keeps the icon's space, so the row layout does not shift between
                    // bill and payment rows.
                    binding.icon.visibility = View.INVISIBLE
                    detailsView.isEnabled = false
                }
                
                // ~ Period or Method
                if (model.method.isNullOrEmpty()) {
                    val fromDate = model.fromDate
                    val toDate = model.toDate
                    // Both dates must be non-empty for the range to be built.
                    if (!fromDate.isNullOrEmpty() && fromDate.isNotEmpty() &&
                        !toDate.isNullOrEmpty() && toDate.isNotEmpty()
                    ) {
                        // The range reads as the formatted fromDate, the localized "to" word, then
                        // the formatted toDate, separated by spaces.
                        periodOrNameTv.text =
                            "${DateUtils.timeStampToMonthSingleDateString(model.fromDate)} ${LanguageStrings.getString(R.string.amplify_to)} ${
                                DateUtils.timeStampToMonthSingleDateString(
                                    model.toDate
                                )
                            }"
                    } else {
                        // When either date is missing, only the localized "to" word is shown.
                        periodOrNameTv.text = LanguageStrings.getString(R.string.amplify_to)
                    }
                } else {
                    periodOrNameTv.text = model.method
                }
                
                // ~ Bottom date
                dateTv.text = DateUtils.timeStampToMonthSingleDateString(model.tranDate)
                
                // ~ Type
                val type = model.type
                // The text is cleared first, so a recycled row with an unknown or null type does
                // not keep an earlier label.
                typeTv.text = ""
                if (type != null) {
                    if (type == "bill") {
                        typeTv.text = LanguageStrings.getString(R.string.amplify_billing)
                    } else if (type == "payment") {
                        typeTv.text = LanguageStrings.getString(R.string.amplify_payments)
                    }
                }
                
                // ~ Amount
                amountTv.text = model.total?.toDollarString() ?: ""
                
            }
        }
    }
    
    inner class TransactionHistoryViewHolder(val binding: TransactionHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)
}
