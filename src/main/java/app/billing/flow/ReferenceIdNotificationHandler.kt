/*
 * Handles a materialized reference-id result. A response with a non-200 code, or an error resolved
 * through getErrorCode, releases the activity indicator and shows the code. A 200 response or a
 * completion notification gets no action here.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.GetReferenceIdResponse
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

internal class ReferenceIdNotificationHandler(private val owner: PpsPaymentViewModel) :
    Function1<Notification<GetReferenceIdResponse>, kotlin.Unit> {
    override fun invoke(n: Notification<GetReferenceIdResponse>) {
        val r = n?.value
        if (r != null && r.code != 200) {
            owner.activityIndicator.release()
            owner.output.showError.accept(r.code.toString())
            return
        }
        n?.error?.getErrorCode { code, _ ->
            owner.activityIndicator.release()
            owner.output.showError.accept(code)
        }
    }
}
