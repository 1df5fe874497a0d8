/*
 * Pushes an error notification's throwable to the home presenter's error subject; notifications
 * without an error are dropped.
 */
package app.action

import io.reactivex.Notification

class ServicesErrorForwarder(var viewModel: HomePresenter) : (Notification<*>) -> Unit {
    public override operator fun invoke(error: Notification<*>) {
        error.error?.let { viewModel!!.subjects!!.error!!.accept(it) }
    }
}
