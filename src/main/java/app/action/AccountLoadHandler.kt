/*
 * Pushes the results of a combined five-slot bill load into the bill breakdown's output relays.
 * Account data is pushed only when the third slot has data, and the fifth slot is never read.
 */
package app.action

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.profile.models.TncApiModel
import app.dialog.Quintuple

internal class AccountLoadHandler(val `this$0`: BillBreakdownViewModel, val accountNumber: String) : Function1<Quintuple<ArrayList<BillDetailListItemViewModel>, GovSubsidyData, BillingAccountListResponse, TncApiModel, Unit?>, Unit> {
    override fun invoke(it: Quintuple<ArrayList<BillDetailListItemViewModel>, GovSubsidyData, BillingAccountListResponse, TncApiModel, Unit?>) {
        `this$0`.output.dataSource.accept(it.first)
        `this$0`.output.govSubsidyData.accept(it.second)
        // With no data, neither the account list nor the selected account is pushed, so their
        // previous values stay in place.
        it.third.data?.let { data ->
            `this$0`.output.accountList.accept(data.caList)
            // The selected account is built from the constructor's accountNumber alone, not taken
            // from the received list.
            `this$0`.output.selectedAccount.accept(BillingAccountModel(topUpAccountNumber = accountNumber))
        }
        `this$0`.output.billBreakdownInfoNote.accept(it.fourth.data?.billBreakdownInfoByPath)
        // This is signalled last, so observers reacting to completion see every other output
        // already pushed.
        `this$0`.output.counterComplete.accept(true)
    }
}
