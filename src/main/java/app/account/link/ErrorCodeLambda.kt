/*
 * Forwards the first string argument to the view model's errorCode stream and discards the second.
 */
package app.account.link

import kotlin.jvm.internal.Lambda

class ErrorCodeLambda(private val viewModel: DiscoverMenuViewModel) :
    Lambda<Unit>(2), Function2<String, String?, Unit> {
    override fun invoke(p1: String, p2: String?) {
        viewModel.streams.errorCode.accept(p1)
    }
}
