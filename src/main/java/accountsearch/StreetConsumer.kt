/*
 * Forwards each received street string into the view model's street relay.
 */
package accountsearch

class StreetConsumer(private val viewModel: UpdatePostalAddressViewModel) : (String) -> Unit {
    override fun invoke(input: String) {
        viewModel.output.selectStreet.accept(input)
    }
}
