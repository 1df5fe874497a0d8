/*
 * Sends an error notification's throwable to the settings view model's errorRelay; value and
 * completion notifications are ignored.
 */
package app.profile

import io.reactivex.Notification

class ForwardErrorToStatusLambda(val viewModel: SettingsViewModel) : (Notification<*>) -> Unit {
    override fun invoke(it: Notification<*>) {
        it.error?.let { viewModel.state.errorRelay.accept(it) }
    }
}
