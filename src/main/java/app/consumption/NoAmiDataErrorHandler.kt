/*
 * Publishes the notification's error for every code. Only the not-enough-data code also marks data
 * as present and shows a chart error.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.ErrorCode
import io.reactivex.Notification

class NoAmiDataErrorHandler(
    private val viewModel: ConsumptionHistoryViewModel,
    private val notification: Notification<*>
) : (String, String) -> Unit {
    override fun invoke(code: String, message: String) {
        viewModel.output.errors.accept(notification.error)
        // For this code, hasData becomes true, the previous-button state is refreshed, and a
        // system error section with the Bill header title is emitted.
        if (code == ErrorCode.NoAmiNotEnoughData.code) {
            viewModel.hasData = true
            viewModel.output.prevButtonEnabled.accept(viewModel.isPageIndexInvalid())
            viewModel.emitSection(ChartError.SystemError(viewModel.getHeaderTitle(DurationControl.Bill)))
        }
    }
}
