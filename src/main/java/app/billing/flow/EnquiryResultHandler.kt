/*
 * Checks a materialized enquiry result and reports failures; a value with code 200, or a
 * completion notification, changes nothing.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.PPSEnquiryResponse
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class EnquiryResultHandler(val viewModel: PpsPaymentViewModel) : (Notification<PPSEnquiryResponse>)->Unit {
	override fun invoke(p1: Notification<PPSEnquiryResponse>) {
		// A value with code 404 publishes "404" and releases the indicator; error notifications go
		// to EnquiryErrorHandler instead.
		if (p1.value != null && p1.value?.code != 200) {
			viewModel.output.errors.accept(p1.value?.code.toString())
			viewModel.activityIndicator.release()
			return
		}
		if (p1.error != null) {
			p1.error?.getErrorCode(EnquiryErrorHandler(viewModel))
		}
	}
}
