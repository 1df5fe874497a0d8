/*
 * Forwards each received floor-level string into the view model's floor-level relay.
 */
package accountsearch

class FloorLevelConsumer(private val viewModel: UpdatePostalAddressViewModel) : (String) -> Unit {
    override fun invoke(input: String) {
        viewModel.output.selectFloorLevel.accept(input)
    }
}
