/*
 * Shows one card per child billing account in a RecyclerView and passes taps on each card's two
 * buttons to the caller's listener. onCreateViewHolder inflates the row and builds a
 * ChildAccountItemBinding by finding its child views one at a time; if one is missing, it throws
 * with that view's resource name. onBindViewHolder then fills the binding from items[position].
 * The card's backgrounds follow the item's banner category, and dates are reformatted from a
 * yyyyMMdd prefix. Each button gets a new ChildAccountClickHandler holding the item and a mode,
 * which the handler turns into an action string.
 */
package app.billing.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.billing.flow.MiscUtils
import app.billing.binding.ChildAccountItemBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.ChildAccountItemModel
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import java.util.Locale

/**
 * The listener receives the tapped item and an action string chosen by ChildAccountClickHandler.
 * viewType is never read, so every row uses the same layout.
 */
class ChildAccountAdapter constructor(private val itemClickListener: (ChildAccountItemModel, String) -> Unit)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The property has a plain setter, so assigning a new list does not refresh the list by
     * itself; the caller has to notify the adapter.
     */
    var items: List<ChildAccountItemModel> = emptyList()

    inner class ChildAccountViewHolder(val binding: ChildAccountItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ChildAccountViewHolder){
            val item = items[position]
            // A null category falls back to "RT". Uppercasing with Locale.ROOT and trimming lets "
            // ev" or "nrt " match the cases below as "EV" and "NRT".
            val cat = (item.bannerCategory ?: "RT").uppercase(Locale.ROOT).trim()

            binding.caTv.setIconAndTitleByCategory(cat, item.ca)

            // Only "EV" and "NRT" get their own pair of backgrounds. Every other value, including
            // the "RT" default, uses the NRT card background with the RT section background.
            when {
                cat == "EV" -> {
                    binding.imgSubBg.setBackgroundResource(R.drawable.ev_main_card_bg)
                    binding.imgMain.setBackgroundResource(R.drawable.ev_main_section_bg)
                }
                cat == "NRT" -> {
                    binding.imgSubBg.setBackgroundResource(R.drawable.nrt_main_card_bg)
                    binding.imgMain.setBackgroundResource(R.drawable.nrt_main_section_bg)
                }
                else -> {
                    binding.imgSubBg.setBackgroundResource(R.drawable.nrt_main_card_bg)
                    binding.imgMain.setBackgroundResource(R.drawable.rt_main_section_bg)
                }
            }

            // Visibility is set on every bind, so a recycled row does not keep the reference
            // section shown or hidden from its previous item.
            binding.referenceNumberCn.isVisible = item.referenceNumber.isNotEmpty()

            binding.txtRefCa.text = LanguageStrings.getString(R.string.from_accounts_current_ca_title).plus(" - ")
            binding.txtReferenceNo.text = item.referenceNumber
            binding.txtAddress.text = item.address

            // An empty date leaves its text blank. Otherwise only the first eight characters are
            // parsed as yyyyMMdd and reformatted with DateUtils.monthDateFormat, so any time part
            // after them is dropped. A non-empty value must therefore start with those eight
            // digits.
            val formattedFromDate: String = if (item.fromDate.isEmpty()) "" else DateUtils.format(
                item.fromDate.substring(0, 8),
                "yyyyMMdd",
                DateUtils.monthDateFormat
            )
            val formattedToDate: String = if (item.toDate.isEmpty()) "" else DateUtils.format(
                item.toDate.substring(0, 8),
                "yyyyMMdd",
                DateUtils.monthDateFormat
            )
            // When there is no due date, the pay-bill call-to-action text is shown in its place
            // instead of leaving the field blank.
            val formattedDueDateDate: String = if (item.dueDate.isEmpty()) LanguageStrings.getString(R.string.pay_bill_cta_pay_bill) else DateUtils.format(
                item.dueDate.substring(0, 8),
                "yyyyMMdd",
                DateUtils.monthDateFormat
            )

            // Either end may be blank here, since empty from or to dates become empty strings
            // above.
            val dateRange: String = MiscUtils.concat3(formattedFromDate, "-", formattedToDate)
            binding.txtDateRange.text = dateRange
            binding.txtDueDate.text = formattedDueDateDate

            binding.txtAmount.text = item.outstandingAmount.toDollarString()

            // Mode 0 is ChildAccountClickHandler.DEFAULT_ID, which reports the details action. A
            // new handler on each bind holds the item this row shows now, not an item from a row
            // it showed before.
            binding.btnSupplyDetails.setOnClickListener(
                ChildAccountClickHandler(itemClickListener, item, 0))

            // Any mode other than 0 reports the consumption action.
            binding.btnLiveConsumption.setOnClickListener(
                ChildAccountClickHandler(itemClickListener, item, 1))

        }
    }

    /**
     * Each lookup first stores its id in missingId. A null result leaves the run block through
     * return@run, so the throw at the end names the first id that was not found.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558514, parent, false)
        // Binds the row's child views; the id of the first missing one is reported.
        var missingId = 0
        // run is inline, so the return inside it returns from onCreateViewHolder itself. The throw
        // after the block is reached only when a lookup failed.
        run {
            missingId = 2131361966
            val txtAddress = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362258
            val imgSubBg = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131362265
            val caTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362531
            val txtDateRange = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362535
            // The result is discarded: this view is only checked for presence and is not passed to
            // the binding, but a layout without it still fails here.
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362717
            val txtDueDate = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362719
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131363019
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131363071
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = 2131363075
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = 2131363083
            val imgMain = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131363745
            val txtAmount = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131363747
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131363974
            val referenceNumberCn = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131363975
            val txtRefCa = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131363976
            val txtReferenceNo = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364954
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131364970
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131364971
            val btnLiveConsumption = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
            missingId = 2131364972
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364975
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131364976
            val btnSupplyDetails = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
            // The root view must be a ConstraintLayout; any other root type makes this cast throw
            // ClassCastException.
            val binding = ChildAccountItemBinding(
                view as ConstraintLayout, txtAddress, imgSubBg, caTv, txtDateRange, txtDueDate, imgMain,
                txtAmount, referenceNumberCn, txtRefCa, txtReferenceNo, btnLiveConsumption, btnSupplyDetails
            )
            return ChildAccountViewHolder(binding)
        }
        // getResourceName turns the numeric id into its resource name, which makes the error
        // message readable.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }
}
