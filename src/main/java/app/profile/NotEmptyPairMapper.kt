/*
 * Validates a pair's second element, cast to String, as NotEmpty and publishes the result to
 * validationResult.
 */
package app.profile

import kotlin.jvm.internal.Lambda

class NotEmptyPairMapper(private val viewModel: AccountManageViewModel) : Lambda<Unit>(1), Function1<Pair<*, *>, Unit> {
    override fun invoke(p1: Pair<*, *>) {
        viewModel.output.validationResult.accept(viewModel.validate(p1.second as String, CaValidationType.NotEmpty))
    }
}
