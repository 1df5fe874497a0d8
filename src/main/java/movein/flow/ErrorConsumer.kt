/*
 * Hands every received throwable unchanged to the view model's error relay.
 */
package movein.flow

import movein.MoveInViewModel

class ErrorConsumer(private val viewModel: MoveInViewModel) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        viewModel.output.error.accept(t)
    }
}
