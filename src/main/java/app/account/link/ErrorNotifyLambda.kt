/*
 * Pushes the error carried by an Rx Notification onto the view model's error stream; value and
 * completion notifications are ignored.
 */
package app.account.link

import io.reactivex.Notification
import kotlin.jvm.internal.Lambda

class ErrorNotifyLambda(private val viewModel: DiscoverMenuViewModel) :
    Lambda<Unit>(1), Function1<Notification<*>, Unit> {
    override fun invoke(it: Notification<*>) {
        val error = it.error
        if (error != null) viewModel.streams.error.accept(error)
    }
}
