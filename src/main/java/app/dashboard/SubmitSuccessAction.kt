/*
 * Casts the input to FITSubmitResponse and publishes the whole response, not a code pair, to
 * submitResult.
 */
package app.dashboard

import com.belvavex.clp_revamp.modules.fit.models.FITSubmitResponse

class SubmitSuccessAction(private val viewModel: RenewableViewModel) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val response = it as FITSubmitResponse

        viewModel.output.submitResult.accept(response)
    }

}
