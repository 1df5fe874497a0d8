package com.belvavex.clp_revamp.modules.billing.screen

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import app.billing.callbacks.BillingPaymentBranchHandler
import app.billing.callbacks.BillingPaymentListHandler
import app.billing.callbacks.ComponentBindingLambda
import app.movein.list.MoveInItemViewHolder
import com.belvavex.clp_revamp.modules.billing.components.BillOutstandingAmountView
import com.belvavex.clp_revamp.modules.common.SectionComponent

// The payment landing's shrunk lambdas under the names its imports give them (BillingPaymentScreen imports these with aliases).

/**
 * The screen's kind hub: 0 page alert text, 1 and 2 the first load and reload triggers (their value is never read),
 * 3 the cell list, 4 a changed page (BillingPaymentBranchHandler's page branch), 5 the shown accounts (loads their summary page).
 */
class BillingPaymentHub(val screen: BillingPaymentScreen, val kind: Int) : (Any?) -> Any {
    override fun invoke(data: Any?): Any {
        when (kind) {
            0 -> Toast.makeText(screen.requireContext(), data as String, Toast.LENGTH_SHORT).show()
            1, 2 -> return ""
            3 -> @Suppress("UNCHECKED_CAST") BillingPaymentListHandler(screen).invoke(data as List<SectionComponent>?)
            4 -> BillingPaymentBranchHandler(screen, 4).invoke(data)
            else -> BillingPaymentBranchHandler(screen, 3).invoke(data)
        }
        return Unit
    }
}

/** Lets only ON_RESUME through to the first load. */
class BillingPaymentResumeFilter(val screen: BillingPaymentScreen) : (Any?) -> Boolean {
    override fun invoke(event: Any?): Boolean = event == Lifecycle.Event.ON_RESUME
}

/** The blocking loading state: true holds the screen's activity indicator, false lets it go. */
class BillingPaymentLoading(val screen: BillingPaymentScreen) : (Any?) -> Unit {
    override fun invoke(loading: Any?) {
        if (loading == true) screen.activityIndicator.acquire() else screen.activityIndicator.release()
    }
}

/** The search click gives the outstanding-account search its query. */
class BillingPaymentSearchText(val holder: MoveInItemViewHolder) : (Any?) -> Any {
    override fun invoke(click: Any?): Any = (holder.rootView as BillOutstandingAmountView).binding.searchEt.text.toString()
}

/** Selected rows of the transaction history: the history view's binding of that kind (1 = show-more button). */
fun BillOutstandingAmountHandler(holder: MoveInItemViewHolder, kind: Int): (Any) -> Unit = { ComponentBindingLambda(holder, kind).invoke(it) }

/** The reload trigger's filter: lets ON_START through (the first load waits for ON_RESUME). */
class BillingPaymentReloadFilter : (Any?) -> Boolean {
    override fun invoke(event: Any?): Boolean = event == Lifecycle.Event.ON_START

    companion object {
        @JvmField val INSTANCE = BillingPaymentReloadFilter()
    }
}
