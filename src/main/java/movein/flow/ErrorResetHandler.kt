/*
 * On any error, resets the move-in date to 0 and emits a new Throwable instead of the received
 * one.
 */
package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

internal class ErrorResetHandler(
    private val viewModel: MoveInFlowViewModel,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.output.moveInDate.accept(0L)
        viewModel.output.errors.accept(Throwable())
    }
}
