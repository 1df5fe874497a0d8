/*
 * Retries the transaction history load on the page after the last published one, ignoring its Int
 * argument.
 */
package app.billing.flow

import io.reactivex.disposables.CompositeDisposable

class RetryEnquiryHandler(val viewModel: BillingSummaryViewModel, val disposeBag: CompositeDisposable) : (Int)->Unit {

	override fun invoke(p1: Int) {
		val actualPage: Int? = viewModel.output.transactionHistoryPage.value.get()
		// A last page of 3 loads page 4; with no page yet, page 1 is loaded.
		viewModel.loadTransactionHistory(actualPage?.let { it + 1 } ?: 1, disposeBag)
	}

}
