/*
 * Publishes a payment-enquiry error code on output.errors and releases the progress indicator; the
 * second argument is ignored.
 */
package app.billing.flow

class EnquiryErrorHandler(val viewModel: PpsPaymentViewModel) : (String, String)->Unit {
	override fun invoke(code: String, p2: String) {
		viewModel.output.errors.accept(code)
		viewModel.activityIndicator.release()
	}
}
