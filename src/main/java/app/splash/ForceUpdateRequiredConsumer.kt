/*
 * Pushes the force update flag into the view model's isForceUpdateRequired relay.
 */
package app.splash

class ForceUpdateRequiredConsumer(private val viewModel: SplashViewModel): (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    return viewModel.output.isForceUpdateRequired.accept(p1)
  }
}
