package com.belvavex.clp_revamp.modules.billing.screen

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.tap
import com.belvavex.clp_revamp.touch
import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen

/** The billing tab, as the user opens it from Home. */
fun AppRun.openBilling(): BillingPaymentScreen {
    await<HomeScreen>()
    tap("Bills")
    return await()
}

/** The first account's bill details: the billing tab, then its card's "View details". */
fun AppRun.openBillDetails(): ElecBillScreen {
    openBilling()
    tap("View details")
    return await()
}

/** A group bill's page as the user reaches it: the billing tab, then the group account's card and its group bill link. */
fun AppRun.openGroupBill(ca: String): GroupBillDetailScreen {
    openBilling()
    until("the group account $ca listed") { texts().any { ca in it.replace(" ", "") } }
    tap("View group bill")
    return await()
}

/**
 * Types [ca] into the account field of row [row] (from 0) of the screen's account list, as a finger
 * does: the field is touched once shown with a size (scrolled to), then typed in; the field left
 * before is then checked by the app.
 */
fun AppRun.typeAccount(row: Int, ca: String) = enter("account row $row", ca) { fields(screen()!!.requireView()).getOrNull(row) }

/** Touches the field with [id] once shown with a size (scrolled to) and types [text] in it. */
fun AppRun.enter(id: Int, text: String) = enter(activity.resources.getResourceEntryName(id), text) { view(id) }

private fun AppRun.enter(what: String, text: String, find: () -> EditText?) {
    var field: EditText? = null
    until("$what shown with a size") {
        field = find()?.takeIf { it.isShown && it.width > 0 && it.height > 0 }
        field?.let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        field != null
    }
    touch(field!!)
    field!!.setText(text)
    idle()
}

private fun fields(v: View): List<EditText> = if (v is EditText && v.id == R.id.accountInputEt) listOf(v)
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { fields(g.getChildAt(it)) } } ?: emptyList()
