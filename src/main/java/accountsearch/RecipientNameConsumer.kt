/*
 * Forwards each received recipient-name string into the view model's recipient-name relay.
 */
package accountsearch

class RecipientNameConsumer(private val viewModel: UpdatePostalAddressViewModel) : (String) -> Unit {
    override fun invoke(input: String) {
        viewModel.output.recipientName.accept(input)
    }
}
