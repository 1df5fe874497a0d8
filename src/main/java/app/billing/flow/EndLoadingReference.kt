/*
 * Ends loading on the given ProgressOverlay whenever invoked; both kind branches call endLoading,
 * so kind and the argument change nothing.
 */
package app.billing.flow

import app.subscriptions.ProgressOverlay

class EndLoadingReference(val owner: ProgressOverlay, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> this.owner.endLoading()
            else -> this.owner.endLoading()
        }
    }
}
