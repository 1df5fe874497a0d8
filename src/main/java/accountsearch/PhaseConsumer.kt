/*
 * Forwards each received phase string into the view model's phase relay.
 */
package accountsearch

class PhaseConsumer(private val viewModel: UpdatePostalAddressViewModel) : (String) -> Unit {
    override fun invoke(input: String) {
        viewModel.output.selectPhase.accept(input)
    }
}
