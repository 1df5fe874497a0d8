/*
 * Pushes each received Boolean into the view model's soft-update output relay.
 */
package app.splash

class BooleanForwarder(private val viewModel: SplashViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.output.isSoftUpdateRequired.accept(p1)
    }
}
