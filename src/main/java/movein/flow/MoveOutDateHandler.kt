/*
 * Emits moveoutWorkDate only for a non-null response with code 200; null or any other code, such
 * as 404, sends a bare Throwable to the error relay.
 */
package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.movein.models.MoveOutDateResponse

class MoveOutDateHandler(private val viewModel: MoveInViewModel) : (MoveOutDateResponse?) -> Unit {
    override fun invoke(t: MoveOutDateResponse?) {
        if (t != null && t.code == 200) {
            viewModel.output.moveOutWorkDate.accept(t.data.moveoutWorkDate)
        } else {
            viewModel.output.error.accept(Throwable())
        }
    }
}
