/*
 * A shared no-op consumer for places that need a (Unit) -> Unit callback.
 */
package app.login.callbacks

object IgnoreUnitAction : (Unit) -> Unit {
    override fun invoke(p1: Unit) = Unit
}
