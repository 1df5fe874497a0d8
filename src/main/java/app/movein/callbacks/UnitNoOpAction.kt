/*
 * Callback that ignores its Unit argument; the companion holds one shared instance.
 */
package app.movein.callbacks

internal class UnitNoOpAction : (Unit) -> Unit {
    override fun invoke(unit: Unit) {}

    companion object {
        val instance = UnitNoOpAction()
    }
}
