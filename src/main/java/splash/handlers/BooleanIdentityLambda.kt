/*
 * Returns its Boolean argument unchanged; the two shared instances differ only in actionIndex,
 * which invoke ignores.
 */
package splash.handlers

class BooleanIdentityLambda(
    val actionIndex: Int
): (Boolean) -> Boolean {
    override fun invoke(p: Boolean): Boolean = p

    companion object {
        val identity = BooleanIdentityLambda(0)
        val identityAlt = BooleanIdentityLambda(1)
    }
}
