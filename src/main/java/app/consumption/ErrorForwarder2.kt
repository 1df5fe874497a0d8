/*
 * Pushes the error carried by a notification to the errors relay; a notification without an error
 * is ignored.
 */
package app.consumption

import io.reactivex.Notification

class ErrorForwarder2(
    private val savingViewModel: ConsumptionHistoryViewModel
) : (Notification<*>) -> Unit {
    override fun invoke(event: Notification<*>) {
        event.error?.let {
            savingViewModel.output.errors.accept(it)
        }
    }
}
