/*
 * Emits the first string on the view model's errorCode relay and drops the second.
 */
package movein.flow

import movein.MoveInViewModel

class ErrorCodeForwarder(private val viewModel: MoveInViewModel) : (String, String?) -> Unit {
    override fun invoke(t1: String, t2: String?) {
        viewModel.output.errorCode.accept(t1)
    }
}
