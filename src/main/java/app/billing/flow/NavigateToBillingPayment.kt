/*
 * Copies the selected type and date into the shared transaction filter, then navigates with
 * PopToOrtHome wrapping the BillingPayment route.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class NavigateToBillingPayment(
    private val host: TransactionHistoryViewModel2
) : Function1<Unit, Unit> {

    override fun invoke(unit: Unit) {
        val output = host.output
        // An "All" selection is passed on as an empty filter.
        val typeRaw = (output.selectedType.value.get() as? String)
        val isAll = typeRaw?.j("All") == true
        val transactionType = if (isAll) typeRaw else null
        // When j("All") holds, the type filter is ""; otherwise it is the selected string, or ""
        // when nothing or a non-String is selected.
        val filterTypeValue = if (transactionType != null) "" else (output.selectedType.value.get() as? String) ?: ""
        val dateRaw = (output.selectedDate.value.get() as? String)
        val dateAll = if (dateRaw?.j("All") == true) dateRaw else null
        // The date filter follows the same rule as the type.
        val filterDateValue = if (dateAll != null) "" else (output.selectedDate.value.get() as? String) ?: ""
        host.userInfoService.transactionFilter.setDate(filterDateValue)
        val transaction = host.userInfoService.transactionFilter
        transaction.setTransactionType(filterTypeValue)
        host.router.navigateTo(MainRoute.PopToOrtHome(MainRoute.BillingPayment()))
    }
}
