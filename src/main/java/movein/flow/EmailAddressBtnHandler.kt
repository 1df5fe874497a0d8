/*
 * Releases the owning move-in view model's activity indicator when run; each kind value, including
 * unknown ones, does the same.
 */
package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

import io.reactivex.functions.Action

internal class EmailAddressBtnHandler(
    private val owner: MoveInFlowViewModel,
    private val kind: Int,
) : Action {
    override fun run() {
        when (kind) {
            0 -> owner.activityIndicator.release()
            1 -> owner.activityIndicator.release()
            2 -> owner.activityIndicator.release()
            else -> owner.activityIndicator.release()
        }
    }
}
