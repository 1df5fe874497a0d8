/*
 * Pushes each received string into the view model's update-link output relay.
 */
package app.splash

class MessageForwarder(private val viewModel: SplashViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.output.updateLink.accept(p1)
    }
}
