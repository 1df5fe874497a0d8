/*
 * Passes a non-null throwable to the owner's errors relay, ignoring null.
 */
package app.consumption

internal class ErrorForwarder(private val owner: ConsumptionViewModel) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        if (t != null) owner.output.errors.accept(t as Throwable)
    }
}
