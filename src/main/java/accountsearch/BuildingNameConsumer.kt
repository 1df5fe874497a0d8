/*
 * Forwards each received building-name string into the view model's building-name relay.
 */
package accountsearch

class BuildingNameConsumer(private val viewModel: UpdatePostalAddressViewModel) : (String) -> Unit {
    override fun invoke(input: String) {
        viewModel.output.selectBuildingName.accept(input)
    }
}
