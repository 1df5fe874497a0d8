package app.profile

/**
 * Supplies a shared lambda whose invoke yields the Unit events emits.
 */
class UnitAction {
    companion object{
        // Shared no-op action that yields Unit
        val instance: () -> Unit = {}
    }
}
