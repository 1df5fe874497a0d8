/*
 * Clears the address results with an empty list for any throwable, including null.
 */
package movein.flow

import movein.MoveInViewModel

import kotlin.collections.emptyList

class EmptyListErrorHandler(
    private val owner: MoveInViewModel,
) : Function1<Throwable?, Unit> {

    override fun invoke(error: Throwable?) {
        owner.output.addressResults.accept(emptyList())
    }
}
