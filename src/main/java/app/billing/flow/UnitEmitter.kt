/*
 * Forwards each received Unit to the done output.
 */
package app.billing.flow

class UnitEmitter(
    private val owner: TncDownloadViewModel
) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        owner.output.done.accept(it)
    }
}
