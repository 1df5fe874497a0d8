/*
 * Pushes the error of a failed Notification to dataSource and ignores notifications carrying no
 * error.
 */
package app.dashboard

import io.reactivex.Notification

class ShowErrorOnFailure(private val viewModel: RenewableViewModel) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val notification = it as Notification<*>
        notification.error?.let {
            viewModel.output.dataSource.accept(it)
        }
    }

}
