package app.dashboard

/** Relays a pair to the output. */
class PairRelay(
    private val owner: RenewableViewModel
) : Function1<Pair<*, *>, Unit> {
    override fun invoke(pair: Pair<*, *>) {
        // Any pair type is accepted and relayed unchanged to the output.
        owner.output.showTips.accept(pair)
    }
}
