/*
 * On any error, including null, sets the loading relay to false.
 */
package movein.flow

import movein.MoveInViewModel

class ErrorFlagHandler(
    private val owner: MoveInViewModel,
) : Function1<Throwable?, Unit> {

    override fun invoke(error: Throwable?) {
        owner.output.loading.accept(false)
    }
}
