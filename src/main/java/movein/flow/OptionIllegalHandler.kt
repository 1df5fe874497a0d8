/*
 * Forwards the first string to the errorCode relay only when it equals ErrorCode.OPTION_ILLEGAL's
 * code; other codes and the second string are dropped.
 */
package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.common.ErrorCode

class OptionIllegalHandler(private val viewModel: MoveInViewModel) : (String, String) -> Unit {

    override fun invoke(t1: String, t2: String) {
        val error = t1
        if (error == ErrorCode.OPTION_ILLEGAL.code) {
            viewModel.output.errorCode.accept(error)
        }
    }
}
