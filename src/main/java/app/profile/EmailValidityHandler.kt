/*
 * Publishes whether the entered email is non-empty as the email validity flag.
 */
package app.profile

class EmailValidityHandler(private val owner: AccountManageViewModel) : (String?) -> Unit {
    override fun invoke(email: String?) {
        owner.output.emailValidity.accept(email!!.length > 0)
    }
}
