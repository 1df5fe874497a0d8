package app.login.flow

import io.reactivex.functions.Action

/** Releases the activity indicator, then runs updateFinish. */
class UpdateFinishAction(
    val owner: MoveInAddressViewModel,
    val updateFinish: () -> Unit
) : Action {
    override fun run() {
        // The indicator is released before updateFinish runs, so an exception there leaves it
        // released.
        owner.activityIndicator.release()
        updateFinish.invoke()
    }
}
