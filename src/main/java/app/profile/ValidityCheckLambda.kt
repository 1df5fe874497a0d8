/*
 * Predicate that ignores the pair and returns true only when the stored validity is exactly false.
 */
package app.profile

internal class ValidityCheckLambda(
    private val viewModel: AccountManageViewModel
) : Function1<Pair<*, *>, Boolean> {
    override fun invoke(pair: Pair<*, *>): Boolean =
        viewModel.output.validity.current.get() == false
}
