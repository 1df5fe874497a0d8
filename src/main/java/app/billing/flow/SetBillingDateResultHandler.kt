/*
 * Routes the result of setting a bill date: success opens a screen chosen by the selected date,
 * and failure shows the code.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.SetBillingDateResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class SetBillingDateResultHandler(
    private val owner: TransactionHistoryViewModel,
    private val selectedDate: String,
) : Function1<SetBillingDateResponse, kotlin.Unit> {
    override fun invoke(response: SetBillingDateResponse) {
        // A null code fails this check and is shown as the text "null".
        if (response.code?.toInt() == 200) {
            // "selfSelectedChangeDate" leads to the approval screen; any other value is passed on
            // as the date.
            if (selectedDate == "selfSelectedChangeDate") {
                owner.router.navigateTo(MainRoute.RequestForBillApproved(finalSignType = "bill_final_type_changed_preferred"))
            } else {
                owner.router.navigateTo(MainRoute.SelfSelectedBillDateSubmit(selectedDate))
            }
        } else {
            owner.output.showError.accept(response.code.toString())
        }
    }
}
