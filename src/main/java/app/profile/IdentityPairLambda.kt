/*
 * Returns its argument unchanged; IDENTITY is one shared instance.
 */
package app.profile

internal class IdentityPairLambda : Function1<Pair<*, *>, Pair<*, *>> {
    override fun invoke(pair: Pair<*, *>): Pair<*, *> = pair

    companion object {
        val IDENTITY = IdentityPairLambda()
    }
}
