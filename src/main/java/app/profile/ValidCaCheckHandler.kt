/*
 * Checks the pair's String first element as a ValidCA account and publishes the result to the view
 * model's subject.
 */
package app.profile

class ValidCaCheckHandler(private val presenter: AccountManageViewModel) : (Pair<*, *>) -> Unit {
    override fun invoke(account: Pair<*, *>) {
        presenter.output.validCaSubject.accept(AccountManageViewModel.validate(presenter, account.first as String, AccountValidationType.ValidCA))
    }
}
