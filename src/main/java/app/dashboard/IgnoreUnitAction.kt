/*
 * A do-nothing handler for Unit values, shared through one companion instance.
 */
package app.dashboard

class IgnoreUnitAction : (Unit) -> Unit {
    override fun invoke(value: Unit) = Unit
    companion object {
        val instance = IgnoreUnitAction()
    }
}
