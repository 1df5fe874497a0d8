package app.billing.flow

/**
 * Pushes the string "true" to the success output, ignoring its Unit input.
 */
internal class SuccessEmitter(private val viewModel: FpsPaymentViewModel) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        viewModel.output.success.accept("true")
    }
}
