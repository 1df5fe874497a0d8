/*
 * A function that takes Unit and does nothing; UNIT_IDENTITY is shared.
 */
package app.dorrinor

import kotlin.jvm.functions.Function1

class NoOpUnitFunction : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {}

    companion object {
        val UNIT_IDENTITY = NoOpUnitFunction()
    }
}
