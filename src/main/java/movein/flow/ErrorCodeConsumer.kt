/*
 * Pushes the first string to the view model's errorCode relay and ignores the second.
 */
package movein.flow

import movein.MoveInViewModel

class ErrorCodeConsumer(private val viewModel: MoveInViewModel) : (String, String?) -> Unit {
    override fun invoke(t1: String, t2: String?) {
        viewModel.output.errorCode.accept(t1)
    }
}
