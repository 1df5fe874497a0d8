/*
 * Publishes an empty contract account list on any error code and ignores both arguments.
 */
package app.profile

class EmptyListResetHandler(
    private val viewModel: ProfileViewModel
) : (String, String?) -> Unit {
    override fun invoke(message: String, errorCode: String?) {
        viewModel.output.contractAccounts.accept(emptyList())
    }

}
