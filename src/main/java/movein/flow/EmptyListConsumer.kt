/*
 * Error callback that ignores its message and correlation id and clears the address results with
 * an empty list.
 */
package movein.flow

import movein.MoveInViewModel

import kotlin.collections.emptyList

class EmptyListConsumer(
    private val owner: MoveInViewModel,
) : Function2<String, String?, Unit> {

    override fun invoke(error: String, correlationId: String?) {
        owner.output.addressResults.accept(emptyList())
    }
}
