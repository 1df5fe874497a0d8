/*
 * Returns only whether the pair's first string passes the maximum-field-length validation,
 * reducing the result to a Boolean; the second value is unused.
 */
package app.profile

internal class FieldValidityLambda(
    private val owner: AccountManageViewModel
) : (Pair<String, *>) -> Boolean {
    override fun invoke(pair: Pair<String, *>): Boolean {
        val name = pair.first
        val validationType = CaValidationType.MaxFieldLength
        return AccountManageViewModel.validate(owner, name, validationType).isValid()
    }
}
