/*
 * Action that hides the owner's activity indicator when run; every branch value leads to the same
 * hide call.
 */
package app.profile

import io.reactivex.functions.Action

internal class CompletionAction(
    private val owner: ProfileViewModel,
    private val branch: Int,
) : Action {
    public override fun run() {
        when (branch) {
            0 -> owner.activityIndicator.hide()
            else -> {
                owner.activityIndicator.hide()
            }
        }
    }
}
