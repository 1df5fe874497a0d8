package com.belvavex.clp_revamp.modules.billing.screen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen

/** A group bill's page as the user reaches it: the billing tab, then the group account's card and its group bill link. */
fun AppRun.openGroupBill(ca: String): GroupBillDetailScreen {
    await<HomeScreen>()
    tabs().screenTabBinding.billingTab.performClick()
    await<BillingPaymentScreen>()
    fun card(v: View): View? = if (v is TextView && ca in v.text.toString().replace(" ", "")) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { card(g.getChildAt(it)) } }
    var row: View? = null
    until("the group account $ca listed") { row = card(screen()!!.requireView()); row != null }
    while (row!!.parent !is RecyclerView || row!!.findViewById<View>(R.id.viewGroupBill) == null) row = row!!.parent as View
    row!!.findViewById<View>(R.id.viewGroupBill)!!.performClick()
    return await<GroupBillDetailScreen>()
}
