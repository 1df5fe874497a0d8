/*
 * Casts its input to an Rx Notification and, only when it carries an error, pushes that error to
 * dataSource.
 */
package app.dashboard

import io.reactivex.Notification

class ErrorForwarder(private val viewModel: RenewableViewModel) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val notification = it as Notification<*>
        notification.error?.let {
            viewModel.output.dataSource.accept(it)
        }
    }

}
