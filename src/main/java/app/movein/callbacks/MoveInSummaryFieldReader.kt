/*
 * Ignores its Unit argument and returns the summary screen's summaryState each time it is called.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.MoveInSummaryScreen

class MoveInSummaryFieldReader(
    private val summaryScreen: MoveInSummaryScreen
) : Function1<Unit, Any?> {
    override fun invoke(unit: Unit) = summaryScreen.summaryState
}
