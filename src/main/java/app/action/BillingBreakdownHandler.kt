/*
 * Sends a breakdown response to the presenter's output streams: a code of 200 publishes a
 * breakdown, and any other code publishes an error message.
 */
package app.action

import com.belvavex.clp_revamp.modules.billing.models.BillingBreakdownResponse
import com.belvavex.clp_revamp.modules.billing.models.BreakdownResponse

class BillingBreakdownHandler(
    private val presenter: BillBreakdownViewModel
) : (BillingBreakdownResponse) -> Unit {

    public override operator fun invoke(response: BillingBreakdownResponse) {
        // takeIf turns every code other than 200, including null, into null, so the error branch
        // runs.
        val code =
            response.code?.takeIf { it == 200 }
        if (code != null) {
            // Success without data still publishes a placeholder of empty strings, false flags and
            // nulls, so subscribers get a breakdown on every 200.
            if (response.data == null) {
                presenter.output.breakdown.accept(
                    BreakdownResponse(
                        "",
                        "",
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null, null, null, null,
                        ""
                    )
                )
            } else {
                presenter.output.breakdown.accept(response.data)
            }
        } else {
            // A null code is published as the text "null".
            presenter.output.errorMessage.accept(
                response.code.toString()
            )
        }

    }
}
