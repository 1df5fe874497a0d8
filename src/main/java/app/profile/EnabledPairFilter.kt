package app.profile

internal class EnabledPairFilter(
    private val holder: RegisterAccountViewModel1
) : (Pair<*, *>) -> Boolean {

    /**
     * Pair contents are ignored; passes only while the enabled state is true.
     */
    override fun invoke(p1: Pair<*, *>): Boolean =
        holder.output.enabledState.value.get() == true
}
