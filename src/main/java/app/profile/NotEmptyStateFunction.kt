/*
 * Tells the confirm-email presenter whether the typed confirmation has any characters; an empty
 * string sends false.
 */
package app.profile

class NotEmptyStateFunction(private val presenter: ConfirmEmailPresenter): (String) -> Unit {
    override fun invoke(confirmEmail: String) {
        if (confirmEmail.isEmpty()) {
            presenter.state.isNotEmpty.accept(false)
        } else {
            presenter.state.isNotEmpty.accept(true)
        }
    }
}
