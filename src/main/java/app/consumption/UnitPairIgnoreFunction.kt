package app.consumption

/**
 * Combines two Unit values into Unit.
 */
object UnitPairIgnoreFunction : (Unit, Unit) -> Unit {
    /**
     * Both arguments are discarded, and the result is always Unit.
     */
    override fun invoke(p1: Unit, p2: Unit) {}
}
