/*
 * Forwards each received house string into the view model's house relay.
 */
package accountsearch

class HouseConsumer(private val viewModel: UpdatePostalAddressViewModel) : (String) -> Unit {
    override fun invoke(input: String) {
        viewModel.output.selectHouse.accept(input)
    }
}
