/*
 * Passes any throwable straight to the view model's errors relay.
 */
package app.co2

class ErrorForwarder(private val owner: RecSubmitViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        this.owner.output.errors.accept(p1)
    }
}
