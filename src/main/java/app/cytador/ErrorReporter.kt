/*
 * Passes the Throwable from an error notification to errors, and other notifications produce
 * nothing.
 */
package app.cytador

import io.reactivex.Notification

class ErrorReporter constructor(
  val presenter: AccountInputViewModel
) : Function1<Any, Unit> {
  override fun invoke(notification: Any) {
    val error = (notification as Notification<*>).error
    if (error != null) {
      presenter.output.errors.accept(error)
    }
  }
}
