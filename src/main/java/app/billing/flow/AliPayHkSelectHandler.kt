package app.billing.flow

import analytics.event.BillingEventSender

/**
 * Tracks the AliPayHK selection and emits it as the payment method.
 */
class AliPayHkSelectHandler(
	private val viewModel: PpsPaymentViewModel
) : (Unit) -> Unit {
	override fun invoke(it: Unit) {
		// The tracking event is sent first, then the fixed "AliPayHK" string is emitted as the
		// method.
		BillingEventSender.sendEvent("JXRKU1")
		viewModel.output.paymentMethod.accept("AliPayHK")
	}
}
