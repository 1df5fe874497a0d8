/*
 * Publishes each submit response, without checking it, to recSubmitResult for the view to observe.
 */
package app.co2

import com.belvavex.clp_revamp.modules.rec.models.RecSubmitResponse

class SubmitResultHandler(private val owner: RecSubmitViewModel) : (RecSubmitResponse) -> Unit {
    override fun invoke(p1: RecSubmitResponse) {
        this.owner.output.recSubmitResult.accept(p1)
    }
}
