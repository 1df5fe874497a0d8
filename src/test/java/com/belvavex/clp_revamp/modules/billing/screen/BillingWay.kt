package com.belvavex.clp_revamp.modules.billing.screen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen

/** The billing tab, as the user opens it from Home. */
private fun AppRun.openBilling() {
    await<HomeScreen>()
    tabs().screenTabBinding.billingTab.performClick()
    await<BillingPaymentScreen>()
}

/** The first account's bill details: the billing tab, then its card's "View details". */
fun AppRun.openBillDetails(): ElecBillScreen {
    openBilling()
    until("the accounts listed") { texts().contains("View details") }
    clickText("View details")
    return await()
}

/** A group bill's page as the user reaches it: the billing tab, then the group account's card and its group bill link. */
fun AppRun.openGroupBill(ca: String): GroupBillDetailScreen {
    openBilling()
    fun card(v: View): View? = if (v is TextView && ca in v.text.toString().replace(" ", "")) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { card(g.getChildAt(it)) } }
    var row: View? = null
    until("the group account $ca listed") { row = card(screen()!!.requireView()); row != null }
    while (row!!.parent !is RecyclerView || row!!.findViewById<View>(R.id.viewGroupBill) == null) row = row!!.parent as View
    row!!.findViewById<View>(R.id.viewGroupBill)!!.performClick()
    return await<GroupBillDetailScreen>()
}
