package app.consumption

/**
 * Identity function for Boolean input.
 */
object IdentityBooleanFunction : (Boolean) -> Boolean {
    /**
     * Returns the argument unchanged, so output always equals input.
     */
    override fun invoke(input: Boolean): Boolean = input
}
