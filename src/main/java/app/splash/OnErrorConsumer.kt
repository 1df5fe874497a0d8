/*
 * Forwards a Throwable to the view model's errors PublishRelay.
 */
package app.splash

class OnErrorConsumer(private val viewModel: SplashViewModel): (Throwable) -> Unit {
  override fun invoke(p1: Throwable) {
    return viewModel.output.errors.accept(p1)
  }
}
