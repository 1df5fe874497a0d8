/*
 * Forwards each received district string into the view model's district relay.
 */
package accountsearch

class DistrictConsumer(private val viewModel: UpdatePostalAddressViewModel) : (String) -> Unit {
    override fun invoke(input: String) {
        viewModel.output.selectDistrict.accept(input)
    }
}
