package app.profile

import io.reactivex.Notification

class ErrorNotifier(
    private val owner: LoginViewModel
): (Notification<*>) -> Unit {
    /**
     * Error-handling branch: if this stage produces an exception, publish it to the error relay.
     * Otherwise, do nothing and let the pipeline continue.
     */
    override fun invoke(p1: Notification<*>) {
        // Value and completion notifications carry no error, so they are skipped.
        p1.error?.let{ owner.state.error.accept(it) }
    }
}
