/*
 * Supplies a single no-argument function object that does nothing when invoked.
 */
package eeus.listeners

object UnitLambda: UnitLambdaType

interface UnitLambdaType : () -> Unit {
    companion object {
        val INSTANCE = UnitLambda
        val INSTANCE_ALT = UnitLambda
    }
    override fun invoke() = Unit
}
