/*
 * Accepts Unit and does nothing; INSTANCE gives one shared instance.
 */
package app.login.flow

class NoOpUnitAction : (Unit) -> Unit {
    override fun invoke(unit: Unit) {}

    companion object {
        val INSTANCE = NoOpUnitAction()
    }
}
