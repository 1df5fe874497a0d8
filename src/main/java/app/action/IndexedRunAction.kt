/*
 * Stops the host's refresher when run. Every index value ends in the same stop call.
 */
package app.action

import io.reactivex.functions.Action

internal class IndexedRunAction(val self: ActionHost, val index: Int) : Action {
    override fun run() {
        when (index) {
            0 -> self.refresher.stop()
            else -> self.refresher.stop()
        }
    }
}
