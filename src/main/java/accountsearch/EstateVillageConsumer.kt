/*
 * Forwards each received estate or village string into the view model's estate-village relay.
 */
package accountsearch

class EstateVillageConsumer(private val viewModel: UpdatePostalAddressViewModel) : (String) -> Unit {
    override fun invoke(input: String) {
        viewModel.output.selectEstateVillage.accept(input)
    }
}
