/*
 * Forwards each history model to the presenter's moveInHistoryDate relay, which is the same relay
 * exposed as addressResult.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryNewModel

class HistoryModelConsumer(private val presenter: MoveInPresenter) : (MoveInHistoryNewModel) -> Unit {
    override fun invoke(t: MoveInHistoryNewModel) {
        presenter.output.moveInHistoryDate.accept(t)
    }
}
