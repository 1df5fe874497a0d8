/*
 * Publishes an empty premise list for any block and premise; both arguments are ignored.
 */
package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

internal class EmptyListEmitter(
    private val viewModel: MoveInFlowViewModel,
) : (String, String) -> Unit {
    override fun invoke(block: String, premise: String) {
        viewModel.output.premiseList.accept(emptyList())
    }
}
