/*
 * An empty search key restores the full account list, or an empty list if there is none, and
 * clears the address results; any other key goes to searchAccounts.
 */
package app.billing.flow

class SearchKeyHandler(val viewModel: BillingSummaryViewModel) : (String)->Unit {

	override fun invoke(searchKey: String) {
		if (searchKey.length < 1) {
			viewModel.output.showedAcctList.accept(
				viewModel.output.acctList.value.get() ?: ArrayList()
			)
			viewModel.output.searchAddressResult.accept(Pair(searchKey, arrayListOf()))
		} else {
			viewModel.searchAccounts(searchKey)
		}
	}
}
