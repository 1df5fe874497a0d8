/*
 * Handles a failed bill-history load. If the notification carries an error, it forwards the error,
 * refreshes the next-button state, clears items, resets pageIndex to one and shows the bill error
 * section.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionHistoryResponse
import io.reactivex.Notification

class BillErrorHandler(private val viewModel: ConsumptionHistoryViewModel) :
  (Notification<ConsumptionHistoryResponse>) -> Unit {
  override fun invoke(it: Notification<ConsumptionHistoryResponse>) {
    val error = it.error ?: return
    viewModel.output.error.accept(error)
    viewModel.output.nextEnabled.accept(viewModel.isPageIndexInvalid())
    viewModel.items = arrayListOf()
    viewModel.pageIndex = 1
    viewModel.emitSection(ActionClickListener.ErrorMessage(viewModel.getHeaderTitle(ConsumptionSection.Bill)))
  }
}
