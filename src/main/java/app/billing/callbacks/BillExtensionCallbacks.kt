package app.billing.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.billing.models.GetExtensionDateData
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillExtensionScreen
import com.belvavex.clp_revamp.modules.common.utils.DateUtils

/** The extension date of the account arrived: kept for the request and shown. */
class BillExtensionDateHandler(private val screen: RequestForBillExtensionScreen) : (Any) -> Unit {
    override fun invoke(data: Any) {
        screen.dueDate = DateUtils.format((data as GetExtensionDateData).extendDueDate.orEmpty().take(8), "yyyyMMdd", DateUtils.getYearAndMonthDayDateFormat())
        screen.binding.dueDateTv.text = screen.dueDate
    }
}

/** "Leave" in the close dialog: back to the page before. */
class LeavePageConfirmAction(private val screen: RequestForBillExtensionScreen) : (Dialog, View) -> Unit {
    override fun invoke(dialog: Dialog, view: View) {
        screen.router.pop()
    }
}
