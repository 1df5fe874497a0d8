/*
 * Releases the owner's activity indicator when run as an Rx Action; every caseIndex value makes
 * the same release call.
 */
package movein.flow

import io.reactivex.functions.Action

class ClearActivityIndicatorAction(val owner: MoveInPreferencesViewModel, val caseIndex: Int): Action {
    override fun run() = when (caseIndex) {
        0 -> owner.activityIndicator.release()
        else -> owner.activityIndicator.release()
    }
}
