/*
 * Pairs the screen's moveInId, read at each call, with the runtime class name of item, so a
 * subclass instance yields its own name.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.MoveInSummaryScreen
import kotlin.jvm.internal.Lambda
import movein.MoveInViewModel as MoveInFlowViewModel

class MoveInSummaryPairMapper(private val screen: MoveInSummaryScreen, private val item: MoveInFlowViewModel.Input) : Lambda<Pair<*, String>>(1), (Unit) -> Pair<*, String> {
    override fun invoke(p1: Unit) = Pair(screen.moveInId, item.javaClass.name)
}
