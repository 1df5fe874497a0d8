/*
 * A callback that takes Unit and does nothing, for callers that require one.
 */
package app.movein.callbacks

object NoOpUnitCallback : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
    }
}
