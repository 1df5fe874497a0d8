/*
 * Starts the host's refresher each time a Unit value arrives.
 */
package app.action

internal class CompleteNotifier(val self: ActionHost) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        self.refresher.start()
    }

}
