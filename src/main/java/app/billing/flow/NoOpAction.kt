/*
 * A (Unit) -> Unit that does nothing, with one shared instance kept in the companion.
 */
package app.billing.flow

class NoOpAction : (Unit) -> Unit {
    override fun invoke(p1: Unit) {

    }

    companion object {
        val instance: (Unit) -> Unit = NoOpAction()
    }
}
