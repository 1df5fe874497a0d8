/*
 * Validates the pair's first string for maximum field length and publishes the whole validation
 * result to fieldLength; the second value is unused.
 */
package app.profile

internal class FieldLengthCheckLambda(
    private val owner: AccountManageViewModel
) : (Pair<String, *>) -> Unit {
    override fun invoke(pair: Pair<String, *>) {
        owner.output.fieldLength.accept(
            AccountManageViewModel.validate(owner, pair.first, CaValidationType.MaxFieldLength)
        )
    }
}
