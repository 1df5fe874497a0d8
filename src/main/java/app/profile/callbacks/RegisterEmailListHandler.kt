/*
 * Adapter callback for the registration screen's list of eBill emails, with caseId picking the
 * role. Case 0 removes a row: it deletes the model from the view model's list, renumbers the
 * remaining indexes, publishes the new count, and refreshes the adapter. Any other case handles an
 * edit to the row at a given position, marking it EMPTY or WAIT_FOR_CHECK.
 */
package app.profile.callbacks

import app.profile.emailCount
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailCheckStatus
import com.belvavex.clp_revamp.modules.profile.models.RegisterEmailModel
import com.belvavex.clp_revamp.modules.profile.screen.RegisterCustomerInfoScreen

class RegisterEmailListHandler(private val screen: RegisterCustomerInfoScreen, private val caseId: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            0 -> {
                val item = p1 as RegisterEmailModel
                val position = (p2 as Number).toInt()
                val list = caseId.let { screen.viewModel.eBillEmailList }
                list.remove(item)
                val indexLimit = list.size
                var i = 0
                // Renumbering keeps each model's index equal to its list position; for example,
                // removing index 1 from three items leaves indexes 0 and 2, which become 0 and 1.
                while (i < indexLimit) {
                    list[i].index = i
                    i++
                }
                caseId.let { screen.viewModel.outputs.emailCount }.accept(list.size)
                caseId.let { screen.adapter }.notifyItemRemoved(position)
                caseId.let { screen.viewModel }.validateEmailList()
                // After validateEmailList, every remaining row is rebound with payload 6 so rows
                // whose validity changed are redrawn.
                caseId.let { screen.adapter }.notifyItemRangeChanged(0, caseId.let { screen.viewModel.eBillEmailList }.size, 6)
            }
            else -> {
                p1 as String
                val position = (p2 as Number).toInt()
                val list = caseId.let { screen.viewModel.eBillEmailList }
                // The status is decided from the model's stored inputEmail, and a position outside
                // the list throws IndexOutOfBoundsException.
                if (list[position].inputEmail.isEmpty()) {
                    list[position].checkStatus = EBillingEmailCheckStatus.EMPTY
                } else {
                    list[position].checkStatus = EBillingEmailCheckStatus.WAIT_FOR_CHECK
                }
                caseId.let { screen.adapter }.notifyItemChanged(position)
            }
        }
    }
}
