/*
 * Pushes a received error code to the move-in flow's error output, without the message.
 */
package movein.flow

import movein.MoveInViewModel

internal class ErrorCodeHandler3(
    private val flow: MoveInViewModel,
) : (String, String?) -> Unit {
    override fun invoke(code: String, message: String?) {
        flow.outputs.errorCode.accept(code)
    }
}
