/*
 * Mapper that returns its pair unchanged; the shared IDENTITY instance serves every caller.
 */
package app.profile

internal class PairIdentity : Function1<Pair<*, *>, Pair<*, *>> {
    public companion object {
        public val IDENTITY: PairIdentity = PairIdentity()
    }

    public override fun invoke(p1: Pair<*, *>) = p1
}
