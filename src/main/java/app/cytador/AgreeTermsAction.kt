/*
 * Forwards the checkbox Boolean unchanged into the agreeTerms relay.
 */
package app.cytador

class AgreeTermsAction(
    private val viewModel: AccountInputViewModel
) : (Boolean) -> Unit {

    override fun invoke(isAgree: Boolean) {
        viewModel.output.agreeTerms.accept(isAgree)
    }
}
