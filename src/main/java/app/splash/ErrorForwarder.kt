/*
 * Relays a notification's error to the view model's errors output; non-error notifications are
 * ignored.
 */
package app.splash

import io.reactivex.Notification

class ErrorForwarder(private val viewModel: SplashViewModel) : (Notification<*>) -> Unit {
    override fun invoke(n: Notification<*>) {
        val e = n.error
        if (e != null) viewModel.output.errors.accept(e)
    }
}
