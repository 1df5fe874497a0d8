/*
 * Finds the views of screen_elec_bill by ID and groups them for the bill screen: inflate inflates
 * the layout without attaching it, and ElecBillScreenBinding takes the NestedScrollView root. Its
 * constructor builds the subsidy views, the breakdown views and the consumption history card, all
 * from that one root. Every lookup runs when the binding is constructed, so an ID missing from the
 * layout fails there and not at first use. Several properties are aliases of one object, and some
 * are typed Any, so callers cast them before use.
 */
package com.belvavex.clp_revamp.modules.home.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionHistoryCardView

/** The bill breakdown and bill details views of screen_elec_bill (both sections share one layout). */
class ElecBillBreakdownViews(root: View) {
    /**
     * Each property is found in the whole screen root with requireViewById, which throws
     * IllegalArgumentException when no view has the ID. So these views need not sit under one
     * container, and the first match in the tree is taken.
     */
    val billBreakdownIntroductionTv: TextView = root.requireViewById(R.id.bill_breakdown_introduction_tv)
    val billBreakdownError: View = root.requireViewById(R.id.bill_breakdown_error)
    val billBreakdownContent: View = root.requireViewById(R.id.bill_breakdown_content)
    val billTotalAmountTv: TextView = root.requireViewById(R.id.bill_total_amount_tv)
    val energyChargeHeader: View = root.requireViewById(R.id.energy_charge_header)
    val energyChargeSignTv: TextView = root.requireViewById(R.id.energy_charge_sign_tv)
    val energyChargeTipCl: View = root.requireViewById(R.id.energy_charge_tip_cl)
    val energyChargeContentCl: View = root.requireViewById(R.id.energy_charge_content_cl)
    val energyChargeAmountTv: TextView = root.requireViewById(R.id.energy_charge_amount_tv)
    val fuelCostHeader: View = root.requireViewById(R.id.fuel_cost_header)
    val fuelCostSignTv: TextView = root.requireViewById(R.id.fuel_cost_sign_tv)
    val fuelCostTipCl: View = root.requireViewById(R.id.fuel_cost_tip_cl)
    val fuelCostDetailCl: View = root.requireViewById(R.id.fuel_cost_detail_cl)
    val fuelCostConsumptionTv: TextView = root.requireViewById(R.id.fuel_cost_consumption_tv)
    val fuelCostAmountTv: TextView = root.requireViewById(R.id.fuel_cost_amount_tv)
    val fuelCostTotalAmountTv: TextView = root.requireViewById(R.id.fuel_cost_total_amount_tv)
    val otherHeader: View = root.requireViewById(R.id.other_header)
    val otherSignTv: TextView = root.requireViewById(R.id.other_sign_tv)
    val otherTipCl: View = root.requireViewById(R.id.other_tip_cl)
    val otherContentCl: View = root.requireViewById(R.id.other_content_cl)
    val otherSubTotalTitleTv: TextView = root.requireViewById(R.id.other_sub_total_title_tv)
    val otherSubTotalAmountTv: TextView = root.requireViewById(R.id.other_sub_total_amount_tv)
    val otherDescLine: View = root.requireViewById(R.id.other_desc_line)
    val layoutPriceInfoBox: View = root.requireViewById(R.id.layout_price_info_box)
    val downloadBillBtn: View = root.requireViewById(R.id.download_bill_btn)
    val requestBillExtensionBtn: View = root.requireViewById(R.id.request_bill_extension_btn)
    val selfSelectedBillDateBtn: View = root.requireViewById(R.id.self_selected_bill_date_btn)
    val setUpAutoPayBtn: View = root.requireViewById(R.id.set_up_auto_pay_btn)
    val stopReceiveBtn: View = root.requireViewById(R.id.stop_receive_btn)
    val billInsightTitleTv: TextView = root.requireViewById(R.id.bill_insight_title_tv)
    val billInsightRv: RecyclerView = root.requireViewById(R.id.bill_insight_rv)
}

/**
 * Both names refer to one ElecBillBreakdownViews instance, so the views are looked up once and
 * billDetails and billBreakdown return the same objects.
 */
class ElecBillItemBinding(root: View) {
    val billBreakdown = ElecBillBreakdownViews(root)
    val billDetails = billBreakdown
}

class ElecBillBodyBinding(root: View) {
    val subsidyContainer: View = root.requireViewById(R.id.subsidy_container)
    val subsidyRv: RecyclerView = root.requireViewById(R.id.subsidy_rv)
    val subsidyTotal: TextView = root.requireViewById(R.id.subsidy_total)
}

class ElecBillScreenBinding(val root: NestedScrollView) {
    /**
     * contentView is the scroll view itself, widened to Any, so callers cast it back.
     */
    val contentView: Any = root
    val bodyView = ElecBillBodyBinding(root)
    /**
     * billItemLayout and buttonView hold the same ElecBillItemBinding typed as Any, so code that
     * reaches the breakdown views through either one must cast to ElecBillItemBinding.
     */
    val billItemLayout: Any = ElecBillItemBinding(root)
    val buttonView: Any = billItemLayout
    val footerView: Any = root.requireViewById<ConsumptionHistoryCardView>(R.id.consumption_history_card)

    companion object {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller adds
        // the view. A layout whose root is not a NestedScrollView fails here with
        // ClassCastException.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ElecBillScreenBinding =
            ElecBillScreenBinding(inflater.inflate(R.layout.screen_elec_bill, parent, false) as NestedScrollView)
    }
}
