/*
 * Predicate that checks the first element of a pair as a CA number; the second element is ignored.
 */
package app.profile

internal class CaValidationLambda(
    private val viewModel: AccountManageViewModel
) : Function1<Pair<*, *>, Boolean> {
    override fun invoke(pair: Pair<*, *>): Boolean {
        // A first element that is not a String throws ClassCastException here.
        val ca = pair.first as String
        val result = viewModel.validate(ca, CaValidationType.ValidCA)
        return result.isValid()
    }
}
