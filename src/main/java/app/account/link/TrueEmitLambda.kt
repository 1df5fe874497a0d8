/*
 * On each call, emits the string "true" on the view model's statusFlag stream.
 */
package app.account.link

import kotlin.jvm.internal.Lambda

class TrueEmitLambda(private val viewModel: DiscoverMenuViewModel) : Lambda<Unit>(1), Function1<Unit?, Unit> {
    override fun invoke(it: Unit?) {
        viewModel.streams.statusFlag.accept("true")
    }
}
