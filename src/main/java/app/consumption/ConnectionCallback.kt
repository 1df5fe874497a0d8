/*
 * Releases the owner's activity indicator on any value, but only during the first load.
 */
package app.consumption

internal class ConnectionCallback(private val owner: ConsumptionHistoryViewModel) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        if (owner.firstLoad) {
            owner.activityIndicator.release()
        }
    }
}
