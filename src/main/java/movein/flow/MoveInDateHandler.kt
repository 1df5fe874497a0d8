/*
 * Publishes the move-in date from a 200 response and passes it to the callback; a null or non-200
 * response emits a generic error instead.
 */
package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

import com.belvavex.clp_revamp.modules.movein.models.MoveInDateResponse

internal class MoveInDateHandler(
    private val viewModel: MoveInFlowViewModel,
    private val callback: (Long?) -> Unit,
) : (MoveInDateResponse?) -> Unit {
    override fun invoke(response: MoveInDateResponse?) {
        val result = response?.takeIf { it.code == 200 }
        if (result != null) {
            viewModel.output.moveInDate.accept(result.data)
            callback(result.data)
            // Returning here keeps a successful response from also emitting the error.
            return
        }
        viewModel.output.errors.accept(Throwable())
    }
}
