package app.splash

import io.reactivex.Notification

class ErrorForwarder(private val viewModel: SplashViewModel) : (Notification<*>) -> Unit {
    override fun invoke(n: Notification<*>) {
        val e = n.getError()
        // Value and completion notifications carry no error and are ignored.
        if (e != null) viewModel.getOutput().getErrors().accept(e)
    }
}
