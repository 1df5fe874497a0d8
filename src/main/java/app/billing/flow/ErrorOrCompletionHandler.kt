/*
 * Shows the group bill activity indicator when kind is 0 and hides it for any other kind, ignoring
 * the emitted value.
 */
package app.billing.flow

class ErrorOrCompletionHandler(val kind: Int, val host: GroupBillViewModel) :
    (Any?) -> Unit {
    constructor(host: GroupBillViewModel, kind: Int) : this(kind, host)
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> host.activityIndicator.show()
            else -> host.activityIndicator.hide()
        }
    }
}
