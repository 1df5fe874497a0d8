/*
 * Treats its input as an Rx Notification and, when it holds an error, pushes that error to
 * dataSource.
 */
package app.dashboard

import io.reactivex.Notification

class ShowErrorAction(private val viewModel: RenewableViewModel) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val notification = it as Notification<*>
        if (notification.error != null) {
            viewModel.output.dataSource.accept(notification.error)
        }
    }

}
